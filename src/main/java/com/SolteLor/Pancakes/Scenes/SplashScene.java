/*
 * Builds a splash scene holding one image, loaded in RGBA 4444 from the "fpglogo_4444.pvr.ccz"
 * asset and placed within a 480×800 area; show() does nothing.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.PancakeMadness;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.c.f.f;
import org.andengine.opengl.c.c.a.a_2;
import org.andengine.opengl.c.c.a.e;
import org.andengine.opengl.c.d.b;

public class SplashScene extends FPGScene {
	private f mSplashSprite;
	PancakeMadness mContext;
	private a_2 mSplashTexture;
	private b mSplashTextureRegion;

	public SplashScene(PancakeMadness context) {
		mContext = context;

		try {
			// The texture pulls its data through onGetInputStream, which opens the compressed
			// asset from the app's assets.
			mSplashTexture = new a_2(mContext.getTextureManager(), e.RGBA_4444, org.andengine.opengl.c.f.b) {
				@Override
				protected InputStream onGetInputStream() throws IOException {
					return mContext.getAssets().open("fpglogo_4444.pvr.ccz");
				}
			};
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		mSplashTexture.load();

		mSplashTextureRegion = org.andengine.opengl.c.d.e.a(mSplashTexture, 0, 0, mSplashTexture.getWidth(), mSplashTexture.getHeight());

		// Each coordinate is half of what remains of 480 or 800 after the region's b() or c()
		// value, e.g. a b() of 200 gives x = (480 − 200) × 0.5 = 140.
		mSplashSprite = new f((480 - mSplashTextureRegion.b()) * 0.5f, (800 - mSplashTextureRegion.c()) * 0.5f, mSplashTextureRegion, mContext.getVertexBufferObjectManager());
		
		

		attachChild(mSplashSprite);
	}

	@Override
	public void show() {
		
	}
}
