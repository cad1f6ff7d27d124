/*
 * Store screen offering two stacks, each with its own buy button and a purchased marker that
 * starts hidden. The constructor loads one atlas, builds and attaches every sprite and button, and
 * registers the back button and both buy buttons for touch. show() reads PlayerData and, for each
 * stack already owned, reveals its marker and disables its buy button. A buy button released while
 * enabled returns to the main menu and hands its catalog SKU to the billing service, setting
 * mIsBuying when that call returns true or showing dialog 2 when it returns false.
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

public class BuyScene0 extends FPGScene {

	PancakeMadness mContext;
	
	private f mPurchased0;
	private f mPurchased1;
	private c mBackButton;
	
	private c mBuyButton0;
	private c mBuyButton1;
		
	private f mBuyBackground;
	private f mStack0;
	private f mStack1;
	
	private TextureAtlasFPG mBuySceneAtlas;
	
	public BuyScene0(PancakeMadness context){
		
		mContext = context;
		
		// Passes the "/Buy0" path to the tracker once, when the scene is built, not each time it
		// is shown.
		mContext.mTracker.a("/Buy0"); 
		
		//get stuff from the sprite sheet
		try {
			mBuySceneAtlas = new TextureAtlasFPG(mContext, 
					"buy_screen_1_4444", 
					e.RGBA_4444);
		} catch (IOException e){
			Log.d("FPG", "buy_screen_1_4444 does not exist.");
		}
		
		mBuyBackground = new f(0, 0, 
				mBuySceneAtlas.getRegion("buy_screen_1_3.png"), 
				mContext.getVertexBufferObjectManager());
		mPurchased0 = new f(60, 328, 
				mBuySceneAtlas.getRegion("purchased.png"),
				mContext.getVertexBufferObjectManager());
		mPurchased1 = new f(60, 500, 
				mBuySceneAtlas.getRegion("purchased.png"),
				mContext.getVertexBufferObjectManager());
		mStack0 = new f(79, 318,
				mBuySceneAtlas.getRegion("stack1.png"), 
				mContext.getVertexBufferObjectManager());
		mStack1 = new f(79, 486,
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

				// The action code is compared with the standard MotionEvent values: down plays
				// sound 15, up plays sound 1 and pops back to the previous scene; every action
				// returns true.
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
		
		//creates a button that will allow you to buy stick 1.
		mBuyButton0 = new c(289, 393, 
				mBuySceneAtlas.getRegion("buy_button_up.png"), 
				mBuySceneAtlas.getRegion("buy_button_down.png"), 
				mBuySceneAtlas.getRegion("buy_button_disabled.png"), 
				mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				int action = pSceneTouchEvent.e();
				// A disabled button, set by show() once the stack is owned, still receives the
				// touch but plays nothing, starts no purchase and still returns true.
				if(this.isEnabled()){

					if(action == MotionEvent.ACTION_DOWN) {
						mContext.mSoundManager.playSound(15);
					}

					if(action == MotionEvent.ACTION_UP) {

						mContext.mSoundManager.playSound(1);

						// Navigation happens before the billing call, so the screen is already
						// left even when the call fails and dialog 2 is shown.
						PancakeMadness.mSceneManager.popToMainMenu();
						
						// Catalog entry 3 is this button's product; the lower button uses entry 4,
						// so each index must match the stack drawn beside its button.
						mContext.mTracker.a("Purchase", "Attempt", PancakeMadness.CATALOG[3].sku,1); 
						if (!mContext.mBillingService.a(PancakeMadness.CATALOG[3].sku, "")){ 								//the purchase request could not be sent
							mContext.showDialog(2);
						}else{
							mContext.mIsBuying=true; 
						}



					}
				}

				return true;
			}
		};


		//creates a button that will allow you to buy stick 2.
		mBuyButton1 = new c(289, 565,
				mBuySceneAtlas.getRegion("buy_button_up.png"),
				mBuySceneAtlas.getRegion("buy_button_down.png"),
				mBuySceneAtlas.getRegion("buy_button_disabled.png"),
				mContext.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				int action = pSceneTouchEvent.e();
				if(this.isEnabled()){

					if(action == MotionEvent.ACTION_DOWN) {
						mContext.mSoundManager.playSound(15);
					}

					if(action == MotionEvent.ACTION_UP) {

						mContext.mSoundManager.playSound(1);

						PancakeMadness.mSceneManager.popToMainMenu();

						mContext.mTracker.a("Purchase", "Attempt", PancakeMadness.CATALOG[4].sku ,1); 
						if (!mContext.mBillingService.a(PancakeMadness.CATALOG[4].sku, "")){ 								//the purchase request could not be sent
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
		attachChild(mBuyBackground);
		attachChild(mBackButton);
		attachChild(mBuyButton0);
		attachChild(mBuyButton1);
		attachChild(mStack0);
		attachChild(mStack1);
		// Markers are attached after the stacks so each one is drawn over its stack image.
		attachChild(mPurchased0);
		attachChild(mPurchased1);
		
		mPurchased0.setVisible(false);
		mPurchased1.setVisible(false);
		
		registerTouchArea (mBuyButton0);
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

		if (PlayerData.getBoughtStack1(mContext)) {
			mPurchased0.setVisible(true);
			mBuyButton0.setEnabled(false);
		}
		
	}

}
