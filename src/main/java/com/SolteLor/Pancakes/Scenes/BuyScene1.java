/*
 * Store screen offering a single stack, built like the two-offer store but with one buy button
 * tied to catalog entry 5. The constructor loads its atlas, returning early after finishing the
 * activity if loading throws, then builds, attaches and registers the back and buy buttons. show()
 * reveals the purchased marker and disables the buy button once PlayerData reports the second
 * stack as bought.
 */
package com.SolteLor.Pancakes.Scenes;

import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.f.c;
import org.andengine.c.f.f;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class BuyScene1 extends FPGScene {

	PancakeMadness mContext;
	
	private f mPurchased1;
	private c mBackButton;
	
	private c mBuyButton1;

	private f mBackground;
	private f mStack1;
	
	private TextureAtlasFPG mBuySceneAtlas;
	
	public BuyScene1(PancakeMadness context){
		
		mContext = context;
		
		mContext.mTracker.a("/Buy1"); 
		
		//get stuff from the sprite sheet
		try {
			mBuySceneAtlas = new TextureAtlasFPG(mContext, 
					"buy_screen_2_4444", 
					e.RGBA_4444);
		} catch (IOException e){
			Log.d("FPG", "buy_scene_atlas does not exist.");
			// The early return skips every sprite and button below, so none of those fields are
			// set on this path.
			mContext.finish();
			return;

		}
		
		mBackground = new f(0, 0,
				mBuySceneAtlas.getRegion("buy_screen_2_3.png"), 
				mContext.getVertexBufferObjectManager());
		mPurchased1 = new f(60, 328, 
				mBuySceneAtlas.getRegion("purchased.png"),
				mContext.getVertexBufferObjectManager());
		mStack1 = new f(79, 314,
				mBuySceneAtlas.getRegion("stack2.png"), 
				mContext.getVertexBufferObjectManager());
		
		//creates a button that returns you to the previous scene
		mBackButton = new c(10, 11,
				mBuySceneAtlas.getRegion("home_button_up.png"),
				mBuySceneAtlas.getRegion("home_button_down.png"), 
				mContext.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				int action = pSceneTouchEvent.e();

				if(action == MotionEvent.ACTION_DOWN){

					mContext.mSoundManager.playSound(15);	//play the down sound

				} 
				
				if(action == MotionEvent.ACTION_UP){ 

					mContext.mSoundManager.playSound(1);
					
					PancakeMadness.mSceneManager.popScene();	//end this scene, 
				}



				return true;
				
			}

		};
		
		
		//creates a button that will allow you to buy stick 2.
		mBuyButton1 = new c(289, 393,
				mBuySceneAtlas.getRegion("buy_button_up.png"),
				mBuySceneAtlas.getRegion("buy_button_down.png"),
				mBuySceneAtlas.getRegion("buy_button_disabled.png"),
				mContext.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				int action = pSceneTouchEvent.e();
				// Touches on a disabled button fall through to return true with no sound and no
				// purchase.
				if(this.isEnabled()){

					if(action == MotionEvent.ACTION_DOWN) {
						mContext.mSoundManager.playSound(15);
					}

					if(action == MotionEvent.ACTION_UP) {

						mContext.mSoundManager.playSound(1);

						// The scene stack is unwound to the main menu before the SKU is passed to
						// billing, so a failure dialog appears after this screen is already left.
						PancakeMadness.mSceneManager.popToMainMenu();

						// Catalog entry 5 is the only product this screen sells; mIsBuying is set
						// only when the billing call returns true.
						mContext.mTracker.a("Purchase", "Attempt", PancakeMadness.CATALOG[5].sku ,1); 
						if (!mContext.mBillingService.a(PancakeMadness.CATALOG[5].sku, "")){ 								//the purchase request could not be sent
							mContext.showDialog(2);
						}else{
							mContext.mIsBuying=true; 
						}



					}
				}

				return true;
			}
		};
		
		//attach all the things
		attachChild(mBackground);
		attachChild(mBackButton);
		attachChild(mBuyButton1);
		attachChild(mStack1);
		// Attached last so the marker is drawn above the stack image.
		attachChild(mPurchased1);
		
		mPurchased1.setVisible(false);
		
		registerTouchArea (mBuyButton1);

		registerTouchArea (mBackButton);
		
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}

	@Override
	public void show() {
		//figure out what sticks the player has bought.
		
		if (PlayerData.getBoughtStack2(mContext)){
			mPurchased1.setVisible(true);
			mBuyButton1.setEnabled(false);
		}
		
	}

}
