/*
 * Keeps one slot per SOUND_* id in mSounds and fills it with a sound loaded by initSound from the
 * matching strSOUND_* file. The constructor loads only the startup sound; initAllSounds() loads
 * the rest, and playSound() loads any still-empty slot on demand before playing it. Playback only
 * happens when PlayerData.getSoundPlayable() returns true. stopAllSound() and stopSound() call f()
 * on the loaded slots only.
 */
package com.SolteLor.Pancakes.Demo;

import android.util.Log;

import java.io.IOException;

import org.andengine.a.c.a_2;
import org.andengine.a.c.b;

public class SoundManager {
	private final PancakeMadness mContext;
	/**
	 * Passed to the loader as mEngine.j() for every sound.
	 */
	private final org.andengine.b.a_2 mEngine; 
	
	/**
	 * Stays null until that id is loaded, and remains null if loading fails.
	 */
	private final a_2 [] mSounds = new a_2[SOUND_QTY];

	public SoundManager(PancakeMadness pContext, org.andengine.b.a_2 pEngine) {
		mContext = pContext; 
		mEngine = pEngine;
		// Only slot 0 is filled here; the others wait for initAllSounds or their first play.
		initSound(SoundManager.SOUND_STARTUP);
	}
	
	/**
	 * Each id is an index into mSounds; SOUND_QTY sizes the array and bounds initAllSounds, so it
	 * must stay one above the largest id.
	 */
	public final static int 
			SOUND_STARTUP = 0, 
			SOUND_BUTTON_RELEASE = 1,
			SOUND_CHEF_NOISE = 2,
			SOUND_BAD_ITEM = 3,
			SOUND_BOMB_ITEM = 4,
			SOUND_BONUS = 5,
			SOUND_TIP_TALLY_0 = 6,
			SOUND_TIP_TALLY_1 = 7,
			SOUND_TIP_TALLY_2 = 8,
			SOUND_TIP_TALLY_3 = 9,
			SOUND_TIP_TALLY_4 = 10,
			SOUND_TIP_TOTAL = 11,
			SOUND_GAME_END_SUCCESS = 12,
			SOUND_GAME_END_FAIL = 13,
			SOUND_ITEM_STACKED = 14,
			SOUND_BUTTON_PRESS = 15,
			SOUND_CHEF_TOUCH_0 = 16,
			SOUND_CHEF_TOUCH_1 = 17,
			SOUND_CHEF_TOUCH_2 = 18,
			SOUND_PAPER_TOUCH = 19, 
			SOUND_TICK_0 = 20,
			SOUND_TICK_1 = 21,
			SOUND_TICK_2 = 22,
			SOUND_STAR_0 = 23,
			SOUND_TWEET = 24,
			SOUND_END = 25,
			SOUND_QTY = 26;
	
			
	
	
	/**
	 * Each string is the file loaded for the id with the same suffix, selected by the switch in
	 * initSound.
	 */
	public final static String 
			strSOUND_STARTUP = "sound_startup.ogg", 
			strSOUND_BUTTON_RELEASE = "sound_button_release.ogg",
			strSOUND_CHEF_NOISE = "",
			strSOUND_BAD_ITEM = "sound_bad_item.ogg",
			strSOUND_BOMB_ITEM = "sound_bomb_item.ogg",
			strSOUND_BONUS = "sound_bonus.ogg",
			strSOUND_TIP_TALLY_0 = "sound_tip_tally_0.ogg",
			strSOUND_TIP_TALLY_1 = "sound_tip_tally_1.ogg",
			strSOUND_TIP_TALLY_2 = "sound_tip_tally_2.ogg",
			strSOUND_TIP_TALLY_3 = "sound_tip_tally_3.ogg",
			strSOUND_TIP_TALLY_4 = "sound_tip_tally_4.ogg",
			strSOUND_TIP_TOTAL = "sound_tip_total.ogg",
			strSOUND_GAME_END_SUCCESS = "sound_game_end_success.ogg",
			strSOUND_GAME_END_FAIL = "sound_bomb_item.ogg",
			strSOUND_ITEM_STACKED = "sound_item_stacked.ogg",
			strSOUND_BUTTON_PRESS = "sound_button_press.ogg",
			strSOUND_CHEF_TOUCH_0 = "sound_chef_touch_0.ogg",
			strSOUND_CHEF_TOUCH_1 = "sound_chef_touch_1.ogg",
			strSOUND_CHEF_TOUCH_2 = "sound_chef_touch_2.ogg",
			strSOUND_PAPER_TOUCH = "sound_paper_touch.ogg", 
			strSOUND_TICK_0 = "sound_tick_0.ogg",
			strSOUND_TICK_1 = "sound_tick_1.ogg",
			strSOUND_TICK_2 = "sound_tick_2.ogg",
			strSOUND_STAR_0 = "sound_star_0.ogg",
			strSOUND_TWEET = "sound_tweet.ogg",
			strSOUND_END = "sound_end.ogg";
	
	/*
	 * Loads one sound into its slot; load failures are logged and the slot stays empty.
	 */
	private void initSound(int pSoundID) {
		try {
			// Ids without a case, such as SOUND_CHEF_NOISE or any value outside 0 to 25, match
			// nothing and leave their slot unchanged.
			switch(pSoundID) {
			case SOUND_STARTUP:
				mSounds[SOUND_STARTUP] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_STARTUP);
			break;
			case SOUND_BUTTON_RELEASE:
				mSounds[SOUND_BUTTON_RELEASE] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_BUTTON_RELEASE);
			break;
			case SOUND_BAD_ITEM:
				mSounds[SOUND_BAD_ITEM] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_BAD_ITEM);
			break;
			case SOUND_BOMB_ITEM:
				mSounds[SOUND_BOMB_ITEM] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_BOMB_ITEM);
			break;
			case SOUND_BONUS:
				mSounds[SOUND_BONUS] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_BONUS);
			break;
			case SOUND_TIP_TALLY_0:
				mSounds[SOUND_TIP_TALLY_0] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TALLY_0);
			break;
			case SOUND_TIP_TALLY_1:
				mSounds[SOUND_TIP_TALLY_1] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TALLY_1);
			break;
			case SOUND_TIP_TALLY_2:
				mSounds[SOUND_TIP_TALLY_2] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TALLY_2);
			break;
			case SOUND_TIP_TALLY_3:
				mSounds[SOUND_TIP_TALLY_3] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TALLY_3);
			break;
			case SOUND_TIP_TALLY_4:
				mSounds[SOUND_TIP_TALLY_4] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TALLY_4);
			break;
			case SOUND_TIP_TOTAL:
				mSounds[SOUND_TIP_TOTAL] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TIP_TOTAL);
			break;
			case SOUND_GAME_END_SUCCESS:
				mSounds[SOUND_GAME_END_SUCCESS] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_GAME_END_SUCCESS);
			break;
			case SOUND_GAME_END_FAIL:
				mSounds[SOUND_GAME_END_FAIL] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_GAME_END_FAIL);
			break;
			case SOUND_ITEM_STACKED:
				mSounds[SOUND_ITEM_STACKED] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_ITEM_STACKED);
			break;
			case SOUND_BUTTON_PRESS:
				mSounds[SOUND_BUTTON_PRESS] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_BUTTON_PRESS);
			break;
			case SOUND_CHEF_TOUCH_0:
				mSounds[SOUND_CHEF_TOUCH_0] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_CHEF_TOUCH_0);
			break;
			case SOUND_CHEF_TOUCH_1:
				mSounds[SOUND_CHEF_TOUCH_1] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_CHEF_TOUCH_1);
			break;
			case SOUND_CHEF_TOUCH_2:
				mSounds[SOUND_CHEF_TOUCH_2] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_CHEF_TOUCH_2);
			break;
			case SOUND_PAPER_TOUCH:
				mSounds[SOUND_PAPER_TOUCH] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_PAPER_TOUCH);
			break;
			case SOUND_TICK_0:
				mSounds[SOUND_TICK_0] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TICK_0);
			break;
			case SOUND_TICK_1:
				mSounds[SOUND_TICK_1] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TICK_1);
			break;
			case SOUND_TICK_2:
				mSounds[SOUND_TICK_2] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TICK_2);
			break;
			case SOUND_STAR_0:
				mSounds[SOUND_STAR_0] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_STAR_0);
			break;
			case SOUND_TWEET:
				mSounds[SOUND_TWEET] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_TWEET);
			break;
			case SOUND_END:
				mSounds[SOUND_END] = 
				b.a(
					mEngine.j(), 
					mContext, 
					strSOUND_END);
			break;
			}
		}
		catch (final IllegalStateException e) {
			Log.d("FPG", "Why you give me bad sound? " +  pSoundID);
			e.printStackTrace();
		} catch (IOException e) {
			Log.d("FPG", "Why you give me bad sound? " +  pSoundID);
			e.printStackTrace();
		}
	}
	
	public void initAllSounds() {
		// Starts at 1 because the constructor already loaded slot 0; calling this twice reloads
		// and replaces each slot.
		for(int i = 1; i < SOUND_QTY; i++) {
			initSound(i);
		}
	}
	
	public void playSound(int pID) {
		// While sound is off, nothing is loaded or played, so muted play calls leave empty slots
		// empty.
		if(PlayerData.getSoundPlayable()){
			// pID must be from 0 to 25; any other value throws ArrayIndexOutOfBoundsException
			// here.
			if(mSounds[pID] == null) {
				initSound(pID);
			}
			// Checked again because initSound may have left the slot null after a failed load.
			if(mSounds[pID] != null) {
				mSounds[pID].d();
			}
		}
	}
	
	public void stopAllSound() {
		for(a_2 sound : mSounds) {
			// Slots that were never loaded or failed to load are skipped.
			if(sound != null) {
				sound.f();
			}
		}
	}
	
	public void stopSound(int pID) {
		// Same bounds as playSound: an id outside 0 to 25 throws here.
		if(mSounds[pID] != null) {
			mSounds[pID].f();
		}
	}
}
