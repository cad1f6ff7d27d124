/*
 * Builds and runs an options overlay that sits over the current scene, made of a dimming
 * rectangle, a panel, paired button images and a tilt sensitivity slider. The constructor loads a
 * font and a texture atlas, creates every element, attaches it and registers the touch areas.
 * show() brings the visible state in line with PlayerData each time the overlay opens, since the
 * constructor hides all selected images. Touch handlers write settings straight through PlayerData
 * and the context's sound and music managers, and the close button pops this scene through the
 * scene manager. The slider maps thumb positions between minPos and maxPos onto sensitivities
 * between minSensitivity and maxSensitivity, and show() applies the inverse mapping.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.c.a.g;
import org.andengine.c.a.i;
import org.andengine.c.a.q;
import org.andengine.c.c.b;
import org.andengine.c.c_2;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.c.g.c;
import org.andengine.f.g_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class OptionsOverlay extends FPGScene {
	
	/**
	 * Horizontal bounds for the slider thumb; the touch handler clamps to them, and their 200-unit
	 * span is the divisor in both slider conversions.
	 */
	final int minPos = 104;
	final int maxPos = 304;
	
	/**
	 * Sensitivity range spanned by the slider, with 3 at minPos and 10 at maxPos, so one unit of
	 * sensitivity is about 28.6 position units.
	 */
	final int maxSensitivity = 10;
	final int minSensitivity = 3;
	
	PancakeMadness mContext;
	
	private b mOptionsBlackOutScreen;
	
	private f mStaticOptionsPanel;
	private f mOptionsPanel;
	
	private f mStaticSoundFXButton;
	private f mSoundFXButton;
	
	private f mStaticSoundMusicButton;
	private f mSoundMusicButton;
	
	private f mStaticTiltButton;
	private f mTiltButton;
	
	private f mStaticResetScoreButton;
	private f mResetScoreButton;
	
	private f mStaticOptionsCloseButton;
	private f mOptionsCloseButton;
	
	private TextureAtlasFPG mOptionsAltas;
	
	b_2 mOptionsWarningText1;
	
	/**
	 * Set by the first completed reset tap and cleared by the second tap or when the warning
	 * text's modifier finishes, so a reset needs two taps within that window.
	 */
	boolean mResetButtonTapped;
	
	AtomicBoolean mResetScoreAlertDisplayed;
	
	f mTiltSlider;
	
	private a_2 mFontTexture;
    public org.andengine.opengl.a.a_2 mArialBoldFont;
	
	public OptionsOverlay(PancakeMadness context) {
		this.mContext = context;
		
		mResetScoreAlertDisplayed = new AtomicBoolean(false);
		
		this.mFontTexture = new a_2(this.mContext.getTextureManager(),
				256, 256, org.andengine.opengl.c.f.f);
    	this.mArialBoldFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(),
        		this.mFontTexture, this.mContext.getAssets(), "arialnb.ttf",
        		30, true, Color.rgb(27, 58, 89));
        this.mArialBoldFont.d();
        
        mContext.mTracker.a("/Options");
		
		mResetButtonTapped = false;
		
		this.setBackgroundEnabled(false);
		
		this.mOptionsWarningText1 = new b_2(237, 545, this.mArialBoldFont, "text",
				30, new c(org.andengine.c.g.a_2.WORDS, 256, g_2.CENTER, 0.0f),
				this.mContext.getVertexBufferObjectManager());
		
		this.mOptionsBlackOutScreen = new b(0, 0, 480, 800, this.mContext.getVertexBufferObjectManager());
		this.mOptionsBlackOutScreen.setColor(0, 0, 0);
		this.mOptionsBlackOutScreen.setAlpha(0.75f);

		// If the atlas cannot be loaded, the activity is asked to finish and the constructor
		// returns before any button, slider or child is created.
		try {
    		this.mOptionsAltas = new TextureAtlasFPG(this.mContext, "options_overlay_atlas_4444", e.RGBA_4444);
    	} catch (IOException e) {
    		Log.d("FPG", "Missing Texture Atlas: options_menu_atlas");
    		this.mContext.finish();
    		return;
    	}
		
		this.mOptionsPanel = new f(9, 150, mOptionsAltas.getRegion("options_panel_android.png"),
				this.mContext.getVertexBufferObjectManager());
		
		this.mStaticSoundFXButton = new f(191, 325, mOptionsAltas.getRegion("options_menu_sound_fx_unselected_android.png"),
				this.mContext.getVertexBufferObjectManager());
		// Each control is a pair at the same position: a static image that stays shown and a
		// selected image whose visibility holds the setting's state.
		this.mSoundFXButton = new f(191, 325, mOptionsAltas.getRegion("options_menu_sound_fx_selected_android.png"),
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The selected image's visibility is the current state, so each press flips it and
				// writes the matching flag; turning effects off also stops any sound already
				// playing.
				if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
					if (this.isVisible()) {
						this.setVisible(false);
						PlayerData.setSoundPlayable(mContext, false);
						mContext.mSoundManager.stopAllSound();
					} else {
						this.setVisible(true);
						PlayerData.setSoundPlayable(mContext, true);
					}
					
					mContext.mSoundManager.playSound(15);
				}
				return true;
			}
			
		};
		
		this.mStaticSoundMusicButton = new f(217, 405, mOptionsAltas.getRegion("options_menu_music_unselected_android.png"),
				this.mContext.getVertexBufferObjectManager());
		this.mSoundMusicButton = new f(217, 405, mOptionsAltas.getRegion("options_menu_music_selected_android.png"),
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Turning music on resumes the menu track at once rather than waiting for show();
				// turning it off pauses every track.
				if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
					mContext.mSoundManager.playSound(15);
					if (this.isVisible()) {
						this.setVisible(false);
						PlayerData.setMusicPlayable(mContext, false);
						mContext.mMusicManager.pauseAll();
					} else {
						this.setVisible(true);
						PlayerData.setMusicPlayable(mContext, true);
						mContext.mMusicManager.play(FPGMusicManager.MUSIC_MENU);
					}
				}
				return true;
			}
			
		};
		
		this.mStaticTiltButton = new f(148, 485, mOptionsAltas.getRegion("options_menu_tilt_reverse_unselected_android.png"),
				this.mContext.getVertexBufferObjectManager());
		this.mTiltButton = new f(148, 485, mOptionsAltas.getRegion("options_menu_tilt_reverse_selected_android.png"),
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
					mContext.mSoundManager.playSound(15);
					// A visible selected image means reversed tilt, stored as -1, and a hidden one
					// is stored as 1, which matches the check in show().
					if (this.isVisible()) {
						this.setVisible(false);
						PlayerData.setTiltOrientation(mContext, 1);
					} else {
						this.setVisible(true);
						PlayerData.setTiltOrientation(mContext, -1);
					}
				}
				return true;
			}
			
		};
		
		this.mStaticResetScoreButton = new f(87, 565, mOptionsAltas.getRegion("reset_score_up_android.png"),
				this.mContext.getVertexBufferObjectManager());		
		this.mResetScoreButton = new f(87, 565, mOptionsAltas.getRegion("reset_score_down_android.png"),
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// A press only shows the pressed image and plays a click; the reset logic runs on
				// release.
				if(touchEvent.e() == MotionEvent.ACTION_DOWN) {
					this.setVisible(true);
					mContext.mSoundManager.playSound(15);
				}
				else if(touchEvent.e() == MotionEvent.ACTION_UP) {
					if(mResetScoreAlertDisplayed.get() == false) {
						
						// Once the warning text has faded out, a new tap starts over
						i resetListener = new i() {
							
							@Override
							public void onModifierFinished(org.andengine.f.h.f pModifier,
									c_2 pItem) {
								mResetButtonTapped = false;
							}
							
							@Override
							public void onModifierStarted(org.andengine.f.h.f pModifier,
									c_2 pItem) {}

						};
									
						this.setVisible(false);
						mContext.mSoundManager.playSound(1);
						
						mOptionsWarningText1.clearEntityModifiers();
						
						// Earlier modifiers are cleared first, so each release restarts the text's
						// sequence, and the end of that sequence fires resetListener and closes
						// the two-tap window.
						mOptionsWarningText1.registerEntityModifier(new q(resetListener,
								new org.andengine.c.a.f(0.25f),
								new org.andengine.c.a.b(3),
								new g(0.25f)));
						
						// The first release arms the reset and shows a prompt; a second release
						// before the sequence ends clears PlayerData and deletes the stored stack
						// file.
						if(mResetButtonTapped == false) {
							mOptionsWarningText1.a("Tap again to reset your score");
							// The text is recentred on its initial X by subtracting half its
							// width, because the new string changes the width.
							mOptionsWarningText1.setX(mOptionsWarningText1.getInitialX() - (mOptionsWarningText1.getBaseWidth() / 2));
							mResetButtonTapped = true;
						}
						else {
							PlayerData.reset(mContext);
							mContext.deleteFile("stack");
							mOptionsWarningText1.a("Your score has been reset");
							mOptionsWarningText1.setX(mOptionsWarningText1.getInitialX() - (mOptionsWarningText1.getBaseWidth() / 2));
							mResetButtonTapped = false;
						}
					}
				}
				
				
				return true;
			}
			
		};
		
		this.mTiltSlider = new f(210, 262, mOptionsAltas.getRegion("thumb_android.png"), this.mContext.getVertexBufferObjectManager());
		
		// Touch area covering the slider track; it is only registered as a touch area and never
		// attached, so touches anywhere along the track move the thumb.
		b tiltSliderArea = new b(105, 260, 255, 58,
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				int action = touchEvent.e();
				
				float sliderX;
				// The thumb is offset by half its width so it centres under the touch, then
				// clamped to minPos..maxPos; for example, a value that gives 350 becomes 304.
				float eventX = touchEvent.b() - (mTiltSlider.getWidth() / 2);
				
				if (eventX > maxPos) {
					sliderX = maxPos;
				} else if (eventX < minPos) {
					sliderX = minPos;
				} else {
					sliderX = eventX;
				}
				
				// Down and move events only reposition the thumb; the sensitivity is saved once,
				// on release.
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					mTiltSlider.setPosition(sliderX, mTiltSlider.getY());
					break;
				case MotionEvent.ACTION_UP:
					// Map the slider position onto the sensitivity range
					float r = sliderX - minPos;
					// Worked example: sliderX 204 gives (204 - 104) / 200 = 0.5, and 0.5 times 7
					// is 3.5, so 6.5 is stored.
					r = r / (maxPos - minPos);
					r *= (maxSensitivity - minSensitivity);
					
					PlayerData.setTiltSensitivity(mContext, minSensitivity + r);
					break;
				default:
					break;
				}
				
				return true;
			}
				
		};
		
		this.mStaticOptionsCloseButton = new f(362, 170, mOptionsAltas.getRegion("close_up_android.png"),
				this.mContext.getVertexBufferObjectManager());
		this.mOptionsCloseButton = new f(362, 170, mOptionsAltas.getRegion("close_down_android.png"),
				this.mContext.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				int action = touchEvent.e();
				if(action == MotionEvent.ACTION_DOWN) {
					this.setVisible(true);
					mContext.mSoundManager.playSound(15);
				}
				else if(action == MotionEvent.ACTION_UP) {
					// Release hides the pressed image before popping the scene, so it is not still
					// showing when the overlay opens again.
					this.setVisible(false);
					mContext.mSoundManager.playSound(1);
					PancakeMadness.mSceneManager.popScene();					
				}
				return true;
			}
			
		};
				
		
		// All selected images start hidden, and show() sets their real states each time the
		// overlay opens.
		this.mSoundMusicButton.setVisible(false);
		this.mSoundFXButton.setVisible(false);
		this.mTiltButton.setVisible(false);
		this.mResetScoreButton.setVisible(false);
		this.mOptionsCloseButton.setVisible(false);
		
		this.attachChild(mOptionsBlackOutScreen);
		
		this.attachChild(mOptionsPanel);
		this.attachChild(mStaticSoundFXButton);
		this.attachChild(mStaticSoundMusicButton);
		this.attachChild(mStaticTiltButton);
		this.attachChild(mStaticResetScoreButton);
		this.attachChild(mStaticOptionsCloseButton);
		
		// Selected images are attached after the static ones so each follows its static twin in
		// the child order; the thumb and warning text come last.
		this.attachChild(mSoundFXButton);
		this.attachChild(mSoundMusicButton);
		this.attachChild(mTiltButton);
		this.attachChild(mResetScoreButton);
		this.attachChild(mOptionsCloseButton);
		
		this.attachChild(mTiltSlider);
		
		this.attachChild(mOptionsWarningText1);
		
		// Only the selected images and the slider track are registered, and the toggle handlers
		// turn a hidden image back on, so they depend on touches reaching a registered image while
		// it is hidden.
		this.registerTouchArea(mSoundFXButton);
		this.registerTouchArea(mSoundMusicButton);
		this.registerTouchArea(mTiltButton);
		this.registerTouchArea(mResetScoreButton);
		this.registerTouchArea(mOptionsCloseButton);
		this.registerTouchArea(tiltSliderArea);
		
		// Binds later move and up events to the area that received the down event, so the slider
		// keeps tracking and buttons get their release even after the finger leaves their bounds.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	@Override
	public void hideBlackOutScreen() {
		this.mOptionsBlackOutScreen.setVisible(false);
	}

	@Override
	public void show() {
		mContext.mTracker.a("/Options");
		
		mOptionsWarningText1.clearEntityModifiers();
		// Setting alpha to zero keeps old warning text from showing again when the overlay is
		// reopened.
		mOptionsWarningText1.setAlpha(0.0f);
		
		// Inverse of the release mapping: sensitivity 6.5 gives (6.5 - 3) / 7 * 200 + 104 = 204,
		// and values outside 3..10 are not clamped here.
		float sliderX = PlayerData.getTiltSensitivity() - minSensitivity;
		sliderX /= (maxSensitivity - minSensitivity);
		sliderX *= (maxPos - minPos);
		sliderX += minPos;
		
		mTiltSlider.setPosition(sliderX, mTiltSlider.getY());
		
		if(PlayerData.getMusicPlayable() == true) {
			this.mSoundMusicButton.setVisible(true);
		}
		else {
			this.mSoundMusicButton.setVisible(false);
		}
		
		if(PlayerData.getSoundPlayable() == true) {
			this.mSoundFXButton.setVisible(true);
		}
		else {
			this.mSoundFXButton.setVisible(false);
		}
		
		
		// Only orientation 1 hides the tilt image; any other stored value shows it as reversed.
		if(PlayerData.getTiltOrientation() == 1) {
			this.mTiltButton.setVisible(false);
		}
		else {
			this.mTiltButton.setVisible(true);
		}
		
	}

	@Override
	public void showBlackoutScreen() {
		this.mOptionsBlackOutScreen.setVisible(true);
		
	}

}
