/*
 * Shows a thank-you panel over the current scene, built in the constructor from the
 * "thank_you_4444" atlas: a black cover at 35% alpha, a frame, and an OK button attached to the
 * frame. Clicking OK plays sound 15 and pops this scene off the scene manager. show() does
 * nothing, and the blackout methods toggle only the cover.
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

public class ThankYouOverlay extends FPGScene {
    PancakeMadness mContext;
    private f mFrame;
    private c mOkButton;
    private b mThankYouBlackOutScreen;
    private TextureAtlasFPG mAtlas;

    public ThankYouOverlay(PancakeMadness context) {
        mContext = context;
        try {
            mAtlas = new TextureAtlasFPG(mContext, "thank_you_4444", e.RGBA_4444);
        } catch (IOException e1) {
            e1.printStackTrace();
            mContext.finish();
        }
        mFrame = new f(54, 202, mAtlas.getRegion("thank_you.png"), mContext.getVertexBufferObjectManager());
        mOkButton = new c(113, 298, mAtlas.getRegion("ok_up.png"), mAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d() {
            @Override
            public void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                mContext.mSoundManager.playSound(15);
                PancakeMadness.mSceneManager.popScene();
                // HEY NOTE: MAYBE UNPAUSE HERE? ALTHOUGH MAYBE THE USER WOULD LEAVE WITHOUT CLICKING THIS?
            }
        });
        mThankYouBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
        mThankYouBlackOutScreen.setColor(0, 0, 0);
        mThankYouBlackOutScreen.setAlpha(0.35f);

        mFrame.attachChild(mOkButton);

        // The cover is attached before the frame, so the frame is drawn over it.
        attachChild(mThankYouBlackOutScreen);
        attachChild(mFrame);

        // Registering it on the scene is what lets the button, nested in the frame, receive
        // touches.
        registerTouchArea(mOkButton);
        setTouchAreaBindingOnActionDownEnabled(true);
        // With the background off, the scene underneath stays visible through the 35% cover.
        setBackgroundEnabled(false);
    }

    @Override
    public void show() {
    }

    @Override
    public void hideBlackOutScreen() {
        mThankYouBlackOutScreen.setVisible(false);
    }

    @Override
    public void showBlackoutScreen() {
        mThankYouBlackOutScreen.setVisible(true);
    }

}
