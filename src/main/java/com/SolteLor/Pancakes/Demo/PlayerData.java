/*
 * Keeps the game's player state in static fields and stores it in two places: settings and
 * counters go to SharedPreferences under keys made of getVersionInfo() plus a suffix, while the
 * four 401-entry per-level arrays are serialized with object streams to .sav files. initData must
 * run first, because it opens mSettings and mEditor, which nearly every other method uses, and it
 * caches the tilt, audio and scroll-position values. loadSavedData fills the arrays from disk and
 * saveData writes them back. setLevelScore and setLevelUnlocked change only memory until the next
 * save. Every key-building method shares the one mKey buffer and clears it before use.
 */
package com.SolteLor.Pancakes.Demo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;

import com.chartboost.sdk.n;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PlayerData
	{
	/**
	 * Cached copies of stored settings, filled by initData and kept in step by the setters; the
	 * getters read only these fields.
	 */
	private static float mTiltSensitivity = 0.0f;
	private static int mTiltOrientation = 1;
	private static boolean mMusicPlayable = false;
	private static boolean mSoundPlayable = false;
	/**
	 * Scroll positions; these literals serve as the defaults in initData when nothing is stored
	 * yet, and saveData writes the current values back.
	 */
	public static float mRangePos = 141.0f;
	public static float mLevelPos = 322.0f;
	/**
	 * Both stay null until initData runs.
	 */
	static SharedPreferences mSettings = null;
	static SharedPreferences.Editor mEditor;
	/**
	 * Holds a key from building until the get or put call; the result is read with toString()
	 * before another method reuses the buffer.
	 */
	static final StringBuffer mKey = new StringBuffer();
	
	/**
	 * Results of the most recent run passed to setLevelScore, whether or not it beat the stored
	 * best.
	 */
	public static double mCurrentLevelScore = 0.0;
	public static byte mCurrentLevelStarQty = 0;
	public static short mCurrentLevelTimeCompleted = 0;
	public static boolean mCurrentLevelHighScoreAchieved = false;
	/**
	 * Indexed by level number, 0 to 400; a range is 50 consecutive entries, so range r covers r*50
	 * to r*50+49.
	 */
	public static double[] mLevelScore = new double[401];
	public static byte[] mStarQty = new byte[401];
	public static short[] mTimeCompleted = new short[401];
	public static boolean[] mLevelLocked = new boolean[401];
	
			
	/**
	 * Order matters: the grand total and first-time flag are committed first, the arrays are
	 * rebuilt to a fresh-game state and written by saveData, and only then is CurrentLevel set to
	 * 0. The scroll positions are not reset, so saveData stores whatever they hold now.
	 */
	public static void reset(Activity activity)
		{		
		// Zeroes the total by adding its negation, e.g. stored 120.5 plus -120.5 gives 0.0,
		// written as the string "0.0".
		PlayerData.addScore(activity, -PlayerData.getScore(activity));
		PlayerData.isFirstTime(activity,true);
		// set the level score, stars, time completed to 0 and lock = true
		for (int i =0; i < 401; i++) 
			{
			mLevelScore[i] = 0.0;
			mStarQty[i] = 0;
			mTimeCompleted[i] = 0;
			mLevelLocked[i] = true;
			}
		// unlock the first level of the first range
		mLevelLocked[0] = false;
		// save the data with the initialized values
		saveData(activity);
		
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("CurrentLevel");
		mEditor.putInt(mKey.toString(), 0);
		mEditor.commit();		
		
		}
	
	/**
	 * Positions are committed to preferences before the files are written, so they persist even if
	 * a file write fails.
	 */
	public static void saveData(Activity activity)
		{	
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("RangePosition");
		mEditor.putFloat(mKey.toString(), mRangePos);		
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("LevelPosition");
		mEditor.putFloat(mKey.toString(), mLevelPos);		
		mEditor.commit();
		
		// write each array to its own .sav file in the app's files dir
		String absolutePath = null;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		// Each array gets its own file, written in a fixed order; an IOException midway leaves the
		// earlier files new and the later files as they were, and it is swallowed.
		try 
			{
			absolutePath = activity.getFilesDir().getAbsolutePath();
			fos = new FileOutputStream(absolutePath+"/levelscore.sav"); 
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mLevelScore);
			fos.close(); 
			fos = null;	  
			oos = null; 
			fos = new FileOutputStream(absolutePath+"/starqty.sav");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mStarQty);
			fos.close();
			fos = null;
			oos = null;
			fos = new FileOutputStream(absolutePath+"/timecompleted.sav");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mTimeCompleted);
			fos.close(); 
			fos = null;	  
			oos = null; 
			fos = new FileOutputStream(absolutePath+"/levellocked.sav");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mLevelLocked);
			fos.close();
			fos = null;
			oos = null;
			} 
		catch (FileNotFoundException fnfe) 
			{
			// Only a FileNotFoundException triggers this retry, which rewrites all four files
			// through openFileOutput.
			saveDataAlternateLocation(activity);
			} 
		catch (IOException ioe) 
			{
			}		
		}
	
	/**
	 * Resets to fresh-game defaults before reading, so any array whose file is absent or
	 * unreadable still holds a valid state.
	 */
	public static void loadSavedData(Activity activity)
		{	
		// set up default values for our array of saved scores, stars, etc.
		for (int i =0; i < 401; i++) 
			{
			mLevelScore[i] = 0.0;
			mStarQty[i] = 0;
			mTimeCompleted[i] = 0;
			mLevelLocked[i] = true;
			}
		mLevelLocked[0] = false;
		
		String absolutePath = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		
		try 
			{
			absolutePath = activity.getFilesDir().getAbsolutePath();
			// A FileNotFoundException on any of the four files hands over to
			// loadFromAlternateLocation, which resets every array again and so drops arrays
			// already read here.
			fis = new FileInputStream(absolutePath+"/levelscore.sav");
			ois = new ObjectInputStream(fis);
			double inputLevelScore[] = (double[])ois.readObject();
			ois.close();
			// Copying by the saved array's own length lets a shorter file fill only its prefix,
			// e.g. a 300-entry array leaves indices 300 to 400 at their defaults.
			System.arraycopy(inputLevelScore, 0, mLevelScore, 0, inputLevelScore.length);
			// Starqty
			fis = new FileInputStream(absolutePath+"/starqty.sav");
			ois = new ObjectInputStream(fis);
			byte inputStarQty[] = (byte[])ois.readObject();
			ois.close();
			System.arraycopy(inputStarQty, 0, mStarQty, 0, inputStarQty.length);
			// Timecompleted
			fis = new FileInputStream(absolutePath+"/timecompleted.sav");
			ois = new ObjectInputStream(fis);
			short inputTimeCompleted[] = (short[])ois.readObject();
			ois.close();
			System.arraycopy(inputTimeCompleted, 0, mTimeCompleted, 0, inputTimeCompleted.length);
			// levellocked
			fis = new FileInputStream(absolutePath+"/levellocked.sav");
			ois = new ObjectInputStream(fis);
			boolean inputLevelLocked[] = (boolean[])ois.readObject();
			ois.close();
			System.arraycopy(inputLevelLocked, 0, mLevelLocked, 0, inputLevelLocked.length);
			} 
		catch (FileNotFoundException fnfe) 
			{
			// Try to load the data from the alternate location			
			loadFromAlternateLocation(activity);
			} 
		catch (StreamCorruptedException sce) 
			{
			// the file could be corrupted; keep what has been loaded so far
			} 
		catch (IOException ioe) 
			{
			} 
		catch (ClassNotFoundException cnfe) 
			{			
			}
		}	
	
	
	public static void initData(Activity activity)
		{
		boolean isRinging = false;
		// Must run before any other method that reads or writes preferences, since mSettings and
		// mEditor are null until this point.
		mSettings = activity.getSharedPreferences(activity.getString(R.string.SharedPreferencesName), Context.MODE_PRIVATE);
		mEditor = mSettings.edit();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Only RINGER_MODE_NORMAL counts as ringing; silent and vibrate both leave isRinging
		// false.
		switch (audio.getRingerMode()) 
			{
			case AudioManager.RINGER_MODE_NORMAL:
			    isRinging = true;
			    break;
			case AudioManager.RINGER_MODE_SILENT:
			    isRinging = false;
			    break;
			case AudioManager.RINGER_MODE_VIBRATE:
				isRinging = false;
			    break;
			}

		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("TiltSensitivity");
		mTiltSensitivity = mSettings.getFloat(mKey.toString(), 5.0f);
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("TiltOrientation");
		mTiltOrientation = mSettings.getInt(mKey.toString(), 1);		
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("MusicState");
		// The stored choice defaults to true but yields false while the ringer is not normal, and
		// the stored value itself is left unchanged: silent mode with MusicState true still gives
		// false.
		mMusicPlayable = (isRinging) && mSettings.getBoolean(mKey.toString(), true); 
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("SoundState");
		mSoundPlayable = (isRinging) && mSettings.getBoolean(mKey.toString(), true);
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("RangePosition");
		// Falls back to the field's current value, which on first launch is the literal 141.0 or
		// 322.0.
		mRangePos = mSettings.getFloat(mKey.toString(), mRangePos);
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("LevelPosition");
		mLevelPos = mSettings.getFloat(mKey.toString(), mLevelPos);
		}

	
	/**
	 * Returns the count from before the increment: with 3 stored it writes 4 and returns 3, so the
	 * first call ever returns 0.
	 */
	public static int incrementNormalOrder(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("NormalOrder");
		int normalorders = mSettings.getInt(mKey.toString(), 0);
		mEditor.putInt(mKey.toString(), normalorders+1);
		mEditor.commit();
		return (normalorders);		
		}

	/**
	 * Same read, add one, commit and return-old pattern as incrementNormalOrder, on its own
	 * counter.
	 */
	public static int incrementPickyEater(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("PickyEater");
		int pickyeater = mSettings.getInt(mKey.toString(), 0);
		mEditor.putInt(mKey.toString(), pickyeater+1);
		mEditor.commit();
		return (pickyeater);		
		}

	/**
	 * Same pattern again, on the AllYouCanEat counter.
	 */
	public static int incrementAllYouCanEat(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("AllYouCanEat");
		int allyoucaneat = mSettings.getInt(mKey.toString(), 0);
		mEditor.putInt(mKey.toString(), allyoucaneat+1);
		mEditor.commit();
		return (allyoucaneat);		
		}
		
	/**
	 * No date check happens here; each call adds one to the stored long, starting from 0.
	 */
	public static void addConsecutiveDaysCounter(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("ConsecutiveDaysCounter");
		long daysplayed = mSettings.getLong(mKey.toString(), 0);
		mEditor.putLong(mKey.toString(), daysplayed+1);
		mEditor.commit();
		}

	
	public static long getConsecutiveDaysCounter(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("ConsecutiveDaysCounter");
		return(mSettings.getLong(mKey.toString(), 0));
		}
	
	/**
	 * Sums all 401 entries, locked levels included; each holds 0.0 unless a score was set or
	 * loaded.
	 */
	public static double getCumulativeScore()
		{
		double sumscore = 0;
		
		for ( double curr : mLevelScore)
			{
			sumscore += curr;
			}
			
		return (sumscore);
		}	
	
	/**
	 * Each entry is a byte, so the int sum cannot overflow across 401 levels.
	 */
	public static int getCumulativeStars()
		{
		int sumstars = 0;
		
		for ( byte curr : mStarQty)
			{
			sumstars += curr;
			}		
		return (sumstars);
		}
	
	/**
	 * The window range*50 to range*50+49 must lie inside the 401 entries, so range runs from 0 to
	 * 7; e.g. range 2 sums indices 100 to 149.
	 */
	public static int getLevelRangeStars(int range)
		{
		int sumstars = 0;
		int begin = range * 50;
		int end = begin + 50;
		
		for (int i = begin; i < end; i++)
			{
			sumstars += mStarQty[i];
			}
		return (sumstars);
		}
	
	/**
	 * Uses the same window as getLevelRangeStars but sums scores instead.
	 */
	public static double getLevelRangeScore(int range)
		{
		double score = 0;
		int begin = range * 50;
		int end = begin + 50;
		
		for (int i = begin; i < end; i++)
			{
			score += mLevelScore[i];
			}
		return (score);
		}
	
	public static int getLevel(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("CurrentLevel");
		return mSettings.getInt(mKey.toString(), 0);
		}
	
	/**
	 * Updates memory only; the best values reach disk at the next saveData.
	 */
	public static void setLevelScore(int level, double score, byte stars, short timecompleted)
		{
		mCurrentLevelScore = score;
		mCurrentLevelStarQty = stars;
		mCurrentLevelTimeCompleted = timecompleted;
		// Only a strictly greater score counts as a new high score: a new 500.0 against a stored
		// 500.0 gives false and leaves the stored value as it is.
		mCurrentLevelHighScoreAchieved = (score > mLevelScore[level]);
		mLevelScore[level] =  (score > mLevelScore[level]) ? score : mLevelScore[level];
		// Stars keep the largest count seen, e.g. stored 2 and new 1 stays 2.
		mStarQty[level] = (stars > mStarQty[level]) ? stars : mStarQty[level];
		// Keeps the smaller positive time; a stored 0 (the default after reset and load) means none yet.
		mTimeCompleted[level] = (timecompleted > 0 && (timecompleted < mTimeCompleted[level] || mTimeCompleted[level] == 0)) ? timecompleted : mTimeCompleted[level];
		}
	
	public static double getLevelScore(int level)
		{
		return mLevelScore[level];
		}
	
	public static byte getLevelStarQty(int level)
		{
		return mStarQty[level];
		}

	/**
	 * Commits the value, then updates the cache that getTiltSensitivity returns.
	 */
	public static void setTiltSensitivity(Activity activity, float sensitivity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("TiltSensitivity");		
		mEditor.putFloat(mKey.toString(), sensitivity);
		mEditor.commit();
		mTiltSensitivity = sensitivity;
		}
	
	public static float getTiltSensitivity()
		{
		return(mTiltSensitivity);
		}
	
	/**
	 * Any int is stored as given; initData defaults it to 1.
	 */
	public static void setTiltOrientation(Activity activity, int reversed)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("TiltOrientation");		
		mEditor.putInt(mKey.toString(), reversed);
		mEditor.commit();
		mTiltOrientation = reversed;
		}
	
	public static int getTiltOrientation()
		{
		return(mTiltOrientation);
		}

	/**
	 * Stores the choice as given; unlike initData, this does not consult the ringer mode.
	 */
	public static void setMusicPlayable(Activity activity, boolean state)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("MusicState");
		mEditor.putBoolean(mKey.toString(), state);
		mEditor.commit();	
		mMusicPlayable = state;
		}

	public static boolean getMusicPlayable()
		{
		return(mMusicPlayable);
		}

	
	public static void setSoundPlayable(Activity activity, boolean state)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("SoundState");
		mEditor.putBoolean(mKey.toString(), state);
		mEditor.commit();	
		mSoundPlayable = state;
		}

	public static boolean getSoundPlayable()
		{
		return(mSoundPlayable);
		}

	
	/**
	 * The total is held as a string because SharedPreferences has no double type; a missing key
	 * parses "0" to 0.0.
	 */
	public static double getScore(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("GameGrandTotal");	
		return (Double.valueOf(mSettings.getString(mKey.toString(), "0")));
		}

	/**
	 * Read, add and write: the argument is added to the stored total and the sum is committed, so
	 * a negative argument lowers the total.
	 */
	public static void addScore(Activity activity, double score)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("GameGrandTotal");		
		score += getScore(activity); 
		mEditor.putString(mKey.toString(), Double.toString(score));
		mEditor.commit();
		}

	public static void setCurrentLevel(Activity activity, int level)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("CurrentLevel");		
		mEditor.putInt(mKey.toString(), level);
		mEditor.commit();
		}
	
	/**
	 * Same name as the reader below; this overload writes the flag.
	 */
	public static void isFirstTime(Activity activity, boolean firstTime)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("FirstTime");		
		mEditor.putBoolean(mKey.toString(), firstTime);
		mEditor.commit();		
		}
	
	/**
	 * Defaults to true, so a fresh install reads as a first run until the flag is set to false.
	 */
	public static boolean isFirstTime(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("FirstTime").toString();
		return mSettings.getBoolean(mKey.toString(), true);
		}
	
	/**
	 * The award name itself is the key suffix, so any string forms its own flag; an unset award
	 * reads false.
	 */
	public static void setAwardState(Activity activity, String awardname, boolean state)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append(awardname);		
		mEditor.putBoolean(mKey.toString(), state);
		mEditor.commit();	
		}
	
	public static boolean getAwardState(Activity activity, String awardname)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append(awardname);		
		return mSettings.getBoolean(mKey.toString(), false);
		}
	
	/**
	 * The item code is turned into the key suffix; a conversion failure is logged and the put
	 * still runs.
	 */
	public static void setAwardItemQty(Activity activity, byte itemEnum, int qty)
		{
		mKey.setLength(0);
		try 
			{
			mKey.append(getVersionInfo(activity)).append(GlobalConstants.ItemsEnum.convertItemsEnumToString(itemEnum));
			} 
		catch (Exception e) 
			{
			Log.d("FPG", "Couldn't convert ItemEnum "+itemEnum+" to string");
			e.printStackTrace();
			}
		
		mEditor.putInt(mKey.toString(), qty);
		mEditor.commit();
		}
	
	public static int getAwardItemQty(Activity activity, byte itemEnum)
		{
		mKey.setLength(0);
		
		try 
			{
			mKey.append(getVersionInfo(activity)).append(GlobalConstants.ItemsEnum.convertItemsEnumToString(itemEnum));
			} 
		catch (Exception e) 
			{
			Log.d("FPG", "Couldn't convert ItemEnum "+itemEnum+" to string");
			e.printStackTrace();
			}

		// A missing key reads 0.
		return (mSettings.getInt(mKey.toString(), 0));
		}

	public static long getLastStoredTime(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("LastTime");
		// With no stored value the current time in seconds is returned; Awards compares it with
		// milliseconds, so the first check sees many days elapsed and only stores the time.
		return (mSettings.getLong(mKey.toString(), (System.currentTimeMillis()/1000)));
		}
	
	/**
	 * Stores the given value unchanged; no unit conversion happens here.
	 */
	public static void setStoredTime(Activity activity, long time)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("LastTime");		
		mEditor.putLong(mKey.toString(), time);
		mEditor.commit();
		}

	/**
	 * Memory only, like setLevelScore; saveData persists it.
	 */
	public static void setLevelUnlocked(int level)
		{		
		mLevelLocked[level] = false;		
		}	
	
	public static boolean isLevelLocked(int level)
		{
		return mLevelLocked[level];
		}

	/**
	 * Scans from the first level of the range and stops at the first unlocked entry, returning
	 * true only if every scanned entry is locked. Range 0 reads as unlocked in a fresh state
	 * because index 0 starts unlocked.
	 */
	public static boolean isRangeLocked(int range)
		{
		boolean locked = true;
		int index = (range*50);
		int max = index+50-1;
		for (;index<max;index++)
			{
			if (!mLevelLocked[index])
				{
				locked = false;
				break;
				}
			}
		
		return locked;
		}
	
	/**
	 * Stored under its own key, separate from the per-level arrays.
	 */
	public static void setGameCompleted(Activity activity, boolean completed)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("Completed400Orders");
		mEditor.putBoolean(mKey.toString(), completed);
		mEditor.commit();
		}

	public static boolean getGameCompleted(Activity activity)
		{
		mKey.setLength(0);
		mKey.append(getVersionInfo(activity)).append("Completed400Orders");
		return (mSettings.getBoolean(mKey.toString(), false));	
		}
	
	/**
	 * By operator precedence the seed is (!IS_DEMO) | IS_PRESS, so full or press builds always
	 * count as bought; otherwise any of catalog entries 0 to 4 recorded true in the A_STATE
	 * preferences does. The non-short-circuit |= reads every flag.
	 */
	public static boolean getBoughtStack1(Activity activity)
		{
		boolean bought = false;
		SharedPreferences iap_settings = activity.getSharedPreferences("A_STATE", Context.MODE_PRIVATE);
		
		bought = !PancakeMadness.IS_DEMO|PancakeMadness.IS_PRESS;
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[0].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[1].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[2].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[3].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[4].sku, false);
		return(bought);
		}
	
	/**
	 * Same seed as getBoughtStack1, but only catalog entries 2, 4 and 5 count.
	 */
	public static boolean getBoughtStack2(Activity activity)
		{
		boolean bought = false;
		SharedPreferences iap_settings = activity.getSharedPreferences("A_STATE", Context.MODE_PRIVATE);
		
		bought = !PancakeMadness.IS_DEMO|PancakeMadness.IS_PRESS;		
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[2].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[4].sku, false);
		bought |= iap_settings.getBoolean(PancakeMadness.CATALOG[5].sku, false);
		return(bought);		
		}
	
	/**
	 * Acts only in a demo build where neither stack is bought; in every other case it returns
	 * false at once.
	 */
	public static boolean showFullscreenAd(Activity activity, String placement)
		{		
		boolean shownAlready = false;
		mKey.setLength(0);
		if (PancakeMadness.IS_DEMO&&!getBoughtStack1(activity))
			{
			if (!getBoughtStack2(activity))
				{
				String firsttime = getVersionInfo(activity);
				mKey.append(firsttime).append("firstTimeWithCB"); 
				// The firstTimeWithCB flag defaults to true, so the first eligible call clears it
				// and calls d. Later calls return true only when e reports true for the placement,
				// and call d otherwise.
				if (mSettings.getBoolean(mKey.toString(), true))
					{				
					mEditor.putBoolean(mKey.toString(), false);					
					mEditor.commit();
					n.a(activity).d(placement);
					}
				else if (n.a(activity).e(placement))
					{
					shownAlready = true;
					}
				else
					{
					n.a(activity).d(placement);
					}
				}
			}
		return (shownAlready);
		}
	
	/**
	 * Reads the same four files by bare name through openFileInput, resetting the arrays first, so
	 * a failure here leaves defaults in every array not yet read. All exceptions are swallowed.
	 */
	public static void loadFromAlternateLocation(Activity activity)
		{		
		for (int i =0; i < 401; i++) 
			{
			mLevelScore[i] = 0.0;
			mStarQty[i] = 0;
			mTimeCompleted[i] = 0;
			mLevelLocked[i] = true;
			}
		mLevelLocked[0] = false;
		FileInputStream fis = null;
		ObjectInputStream ois = null;

		try 
			{			
			// read from the alternate location where we stored the object .sav file
			fis = activity.openFileInput("levelscore.sav");
			ois = new ObjectInputStream(fis);
			double inputLevelScore[] = (double[])ois.readObject();
			ois.close();
			System.arraycopy(inputLevelScore, 0, mLevelScore, 0, inputLevelScore.length);
			// Starqty
			fis = activity.openFileInput("starqty.sav");
			ois = new ObjectInputStream(fis);
			byte inputStarQty[] = (byte[])ois.readObject();
			ois.close();
			System.arraycopy(inputStarQty, 0, mStarQty, 0, inputStarQty.length);
			// Timecompleted
			fis = activity.openFileInput("timecompleted.sav");
			ois = new ObjectInputStream(fis);
			short inputTimeCompleted[] = (short[])ois.readObject();
			ois.close();
			System.arraycopy(inputTimeCompleted, 0, mTimeCompleted, 0, inputTimeCompleted.length);
			// levellocked
			fis = activity.openFileInput("levellocked.sav");
			ois = new ObjectInputStream(fis);
			boolean inputLevelLocked[] = (boolean[])ois.readObject();
			ois.close();
			System.arraycopy(inputLevelLocked, 0, mLevelLocked, 0, inputLevelLocked.length);
			
			} 
		catch (FileNotFoundException fnfe) 
			{
			} 
		catch (StreamCorruptedException sce) 
			{
			// the file could be corrupted; keep what has been loaded so far
			} 
		catch (IOException ioe) 
			{
			} 
		catch (ClassNotFoundException cnfe) 
			{			
			}
		}
	
	/**
	 * Writes the same four files in the same order through openFileOutput in private mode; errors
	 * are swallowed, and the arrays in memory stay as they are.
	 */
	public static void saveDataAlternateLocation(Activity activity)
		{	
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try 
			{			
			fos = activity.openFileOutput("levelscore.sav", Context.MODE_PRIVATE); 
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mLevelScore);
			fos.close(); 
			fos = null;	  
			oos = null; 
			fos = activity.openFileOutput("starqty.sav", Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mStarQty);
			fos.close();
			fos = null;
			oos = null;
			fos = activity.openFileOutput("timecompleted.sav", Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mTimeCompleted);
			fos.close(); 
			fos = null;	  
			oos = null; 
			fos = activity.openFileOutput("levellocked.sav", Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(mLevelLocked);
			fos.close();
			fos = null;
			oos = null;
			} 
		catch (FileNotFoundException fnfe) 
			{
			} 
		catch (IOException ioe) 
			{
			}		
		}
	
	/**
	 * The prefix for every preference key built here, e.g. "2TiltSensitivity"; changing it would
	 * make all earlier values read back as defaults, since the old keys no longer match.
	 */
	public static String getVersionInfo(Activity activity)
		{
		return "2";
		}
	}
