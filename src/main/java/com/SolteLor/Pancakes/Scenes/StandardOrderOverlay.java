/*
 * Shows a standard-order notice over the current scene: a black cover at 35% alpha, a frame from
 * the "standard_order_4444" atlas, and an OK button on that frame. All of it is built and attached
 * in the constructor. Clicking OK plays sound 15 and pops this scene from the scene manager.
 * show() does nothing, and the blackout methods only toggle the cover.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.c.f.f;
import org.andengine.opengl.c.c.a.e;

public class StandardOrderOverlay extends FPGScene {
    PancakeMadness mContext;
    private f mFrame;
    private c mOkButton;
    private b mOptionsBlackOutScreen;
    private TextureAtlasFPG mAtlas;

    public StandardOrderOverlay(PancakeMadness context) {
        mContext = context;
        try {
            mAtlas = new TextureAtlasFPG(mContext, "standard_order_4444", e.RGBA_4444);
        } catch (IOException e1) {
            e1.printStackTrace();
            mContext.finish();
        }
        mFrame = new f(54, 202, mAtlas.getRegion("standard_order.png"), mContext.getVertexBufferObjectManager());
        // The button takes its up and down images from the same atlas as the frame, and its
        // position is relative to the frame it is attached to.
        mOkButton = new c(113, 298, mAtlas.getRegion("ok_up.png"), mAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d() {
            @Override
            public void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                mContext.mSoundManager.playSound(15);
                PancakeMadness.mSceneManager.popScene();
            }
        });
        mOptionsBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
        mOptionsBlackOutScreen.setColor(0, 0, 0);
        mOptionsBlackOutScreen.setAlpha(0.35f);

        mFrame.attachChild(mOkButton);

        attachChild(mOptionsBlackOutScreen);
        attachChild(mFrame);

        registerTouchArea(mOkButton);
        // Later moves and releases of a touch stay bound to the button it started on, and turning
        // the background off lets the scene beneath show through.
        setTouchAreaBindingOnActionDownEnabled(true);
        setBackgroundEnabled(false);
    }

    @Override
    public void show() {
    }

    @Override
    public void hideBlackOutScreen() {
        mOptionsBlackOutScreen.setVisible(false);
    }

    @Override
    public void showBlackoutScreen() {
        mOptionsBlackOutScreen.setVisible(true);
    }

}
