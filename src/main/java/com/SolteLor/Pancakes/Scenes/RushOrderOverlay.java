/*
 * Shows a rush-order panel over the current scene: a black cover at 35% alpha, a frame from the
 * "rush_order_4444" atlas, an OK button and a text holding the ticket's maximum seconds. The
 * constructor builds and attaches everything once. show() only re-centres the text. Clicking OK
 * plays sound 15 and pops this scene off the scene manager, and the blackout methods toggle only
 * the cover's visibility.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class RushOrderOverlay extends FPGScene {
	private org.andengine.opengl.a.a_2 mArialBoldFont;
	private a_2 mTimeFontTexture;
	private b_2 mTimeText;
	PancakeMadness mContext;
	private f mFrame;
	private c mOkButton;
	private b mOptionsBlackOutScreen;
	private TextureAtlasFPG mAtlas;
	
	public RushOrderOverlay(PancakeMadness context) {
		mContext = context;
		try {
			mAtlas = new TextureAtlasFPG(mContext, "rush_order_4444", e.RGBA_4444);
		} catch (IOException e1) {
			e1.printStackTrace();
			mContext.finish();
		}
		
		// The font gets its own 256×256 texture and is drawn in bold red-brown at size 44 from the
		// arialnb.ttf asset.
		mTimeFontTexture = new a_2(mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		mArialBoldFont = org.andengine.opengl.a.b.a(mContext.getFontManager(), mTimeFontTexture, mContext.getAssets(), "arialnb.ttf", 44f, true, Color.rgb(191, 75, 76));
		mArialBoldFont.d();
		// The text is built once from the ticket at construction.
		mTimeText = new b_2(185, 140, mArialBoldFont, Integer.toString(mContext.mTicket.maxSeconds), mContext.getVertexBufferObjectManager());
		
		mFrame = new f(54, 202, mAtlas.getRegion("rush_order.png"), mContext.getVertexBufferObjectManager());
		
		
		mOkButton = new c(113, 298, mAtlas.getRegion("ok_up.png"), mAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d() {
			@Override
			public void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mContext.mSoundManager.playSound(15);
				PancakeMadness.mSceneManager.popScene();
			}
		});
		
		// The cover is attached before the frame, so the frame and its children are drawn above
		// it.
		mOptionsBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
		mOptionsBlackOutScreen.setColor(0, 0, 0);
		mOptionsBlackOutScreen.setAlpha(0.35f);
		
		mFrame.attachChild(mOkButton);
		mFrame.attachChild(mTimeText);
		
		attachChild(mOptionsBlackOutScreen);
		attachChild(mFrame);
		
		// The button is a child of the frame but must still be registered on this scene to receive
		// touches.
		registerTouchArea(mOkButton);
		setTouchAreaBindingOnActionDownEnabled(true);
		setBackgroundEnabled(false);
	}

	@Override
	public void show() {
		// Shifts the text left by half its base width from its initial x, e.g. an initial x of 185
		// and a width of 60 give x 155; y stays at its initial value.
		mTimeText.setPosition(mTimeText.getInitialX()-(mTimeText.getBaseWidth()/2), mTimeText.getInitialY());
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
