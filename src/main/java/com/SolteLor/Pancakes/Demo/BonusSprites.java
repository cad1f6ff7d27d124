/*
 * Loads the four bonus banners from the bonus_4444 atlas and attaches each under the scene child
 * tagged 8. showBonus places one around a given point and registers a modifier on it.
 */
package com.SolteLor.Pancakes.Demo;

import android.util.Log;

import com.SolteLor.Pancakes.Scenes.GameScene;

import java.io.IOException;

import org.andengine.c.a.a_2;
import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.c.f.f;
import org.andengine.opengl.c.c.a.e;

/**
 * Holds the four bonus banners, hidden at alpha 0 until showBonus shows one and fades it out.
 */
public class BonusSprites {
	final PancakeMadness mContext;
	final f[] mBonuses = new f[4];
	TextureAtlasFPG mTextureAtlas;
	BonusSprites(PancakeMadness ai_Activity,GameScene ai_Scene) {
		this.mContext = ai_Activity;
		
		try {
			mTextureAtlas = new TextureAtlasFPG(this.mContext,"bonus_4444",e.RGBA_4444);
		} catch (IOException e) {
			Log.d("FPG","Can't load texture bonuses");
			this.mContext.finish();
		}
		// The array index is the bonus type passed to showBonus: 0 is 4ofAkind.png, 1 is
		// 3ofAkind.png, 2 is pair.png and 3 is fullHouse.png. Any other type throws
		// ArrayIndexOutOfBoundsException there.
		mBonuses[2] = new f(0.0f, 0.0f, this.mTextureAtlas.getRegion("pair.png"), this.mContext.getVertexBufferObjectManager());
		mBonuses[1] = new f(0.0f, 0.0f, this.mTextureAtlas.getRegion("3ofAkind.png"), this.mContext.getVertexBufferObjectManager());
		mBonuses[0] = new f(0.0f, 0.0f, this.mTextureAtlas.getRegion("4ofAkind.png"), this.mContext.getVertexBufferObjectManager());
		mBonuses[3] = new f(0.0f, 0.0f, this.mTextureAtlas.getRegion("fullHouse.png"), this.mContext.getVertexBufferObjectManager());
	
		for(f bonus : mBonuses) {
			bonus.setAlpha(0.0f);
			ai_Scene.getChildByTag(8).attachChild(bonus);
		}
	}
	
	public void showBonus(byte ai_BonusType,float ai_XPos,float ai_YPos) {
		f lSpriteBonus = mBonuses[ai_BonusType];
		
		float Width = lSpriteBonus.getWidth();
		float Height = lSpriteBonus.getHeight();
		
		// The banner's bottom edge goes to the given y and it is centred on the given x, then x is
		// clamped between 0 and 480 minus the width: a 100 by 40 banner at (450, 300) gives y 260
		// and x 400, which is moved to 380.
		ai_YPos -= Height;
		ai_XPos -= Width/2;
		
		if (480.0f - ai_XPos < Width) {
			ai_XPos = 480.0f - Width;
		} else if (ai_XPos < 0) {
			ai_XPos = 0;
		}
		
		mBonuses[ai_BonusType].setPosition(ai_XPos,ai_YPos);
		mBonuses[ai_BonusType].registerEntityModifier(new n(new m(1.0f, ai_YPos, ai_YPos+30f),new a_2(1.0f,1.0f,0.0f)));
	}
	
}
