/*
 * Starts the game in two steps. On creation it makes the camera, the physics world, player data,
 * tracking, billing, audio and a scene manager that shows the splash. On the first update it loads
 * the atlas, ingredients, background and scenes, then switches to the main menu. An order still
 * running when the activity stops is written to the private file "stack" as its level and caught
 * item bytes; a new activity replays it, while onRestart deletes it. The back key and onPause push
 * pause overlays, and purchase answers go to shared preferences.
 */
package com.SolteLor.Pancakes.Demo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.SolteLor.Pancakes.Scenes.FPGScene;
import com.SolteLor.Pancakes.Scenes.GameScene;
import com.SolteLor.Pancakes.Scenes.MainMenuScene;
import com.SolteLor.Pancakes.Scenes.OhNoesOverlay;
import com.SolteLor.Pancakes.Scenes.OrderScene;
import com.SolteLor.Pancakes.Scenes.PauseGameOverlay;
import com.SolteLor.Pancakes.Scenes.PauseGenericOverlay;
import com.SolteLor.Pancakes.Scenes.SplashScene;
import com.SolteLor.Pancakes.Scenes.ThankYouOverlay;
import com.SolteLor.Pancakes.Scenes.TipScene;
import com.badlogic.gdx.math.Vector2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.d.a.a.e;
import org.andengine.standin.BaseGameActivity;

import standin.BillingService;
import standin.Tracker;

/**
 * The game's activity: builds the engine, the shared managers and the scenes behind a splash screen, keeps
 * the scene stack, and handles the back key, leaving and coming back, purchases and tweets.
 */
public class PancakeMadness extends BaseGameActivity implements BillingService.PurchaseObserver {
	public static final boolean IS_DEMO = true;
	public static final boolean IS_PRESS = false;

	/**
	 * The in-app products; PlayerData counts 0 to 4 as stack 1 and 2, 4 and 5 as stack 2.
	 */
	public static final CatalogEntry[] CATALOG = {
			new CatalogEntry("stack_one_early"),
			new CatalogEntry("stack_one_promo"),
			new CatalogEntry("both_stacks_promo"),
			new CatalogEntry("stack_one"),
			new CatalogEntry("both_stacks"),
			new CatalogEntry("stack_two")
	};

	/**
	 * Static, so a later onCreateGame overwrites it; onKeyDown checks it for null but onResume
	 * does not.
	 */
	public static TinySceneManager mSceneManager;

	public FPGCamera mCamera;
	public e mPhysicsWorld;
	public SoundManager mSoundManager;
	public FPGMusicManager mMusicManager;
	public TextureAtlasFPG mGameAltas;
	public Ingredient mIngredient;
	public BackgroundManager mBackgroundManager;
	public GameScene mGameScene;
	public OrderScene mOrderScene;
	public MainMenuScene mMainMenuScene;
	public TipScene mTipScene;
	public Ticket mTicket;
	public Tracker mTracker;
	public BillingService mBillingService;
	/**
	 * onPause pushes no overlay while this is true.
	 */
	public boolean mIsPaused;
	public boolean mIsBuying;
	public boolean mIsShowingAd;
	public int mCurrentScene;
	public int mPreviousScene;

	public static class CatalogEntry {
		public final String sku;

		CatalogEntry(final String sku) {
			this.sku = sku;
		}
	}

	@Override
	protected org.andengine.b.a_2 onCreateEngine() {
		mCamera = new FPGCamera(0, 0, 480, 800);
		return new org.andengine.b.a_2(mCamera);
	}

	@Override
	protected void onCreateGame() {
		// Items fall at the velocity Game gives them, so the world has no gravity.
		mPhysicsWorld = new e(new Vector2(0, 0), false);
		PlayerData.initData(this);
		PlayerData.loadSavedData(this);
		mTracker = new Tracker();
		mBillingService = new BillingService(this);
		mSoundManager = new SoundManager(this, getEngine());
		mMusicManager = new FPGMusicManager(this, getEngine());
		// The splash is the first scene and stays until loadGame replaces it.
		mSceneManager = new TinySceneManager(this, new SplashScene(this));

		// Everything else is built on the first engine update, behind the splash.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				loadGame();
			}
		});
	}

	private void loadGame() {
		try {
			// When the atlas is missing, finish and return leave every later field null, so
			// isLoaded stays false and onPause skips its work.
			mGameAltas = new TextureAtlasFPG(this, "game_4444", org.andengine.opengl.c.c.a.e.RGBA_4444);
		} catch (IOException e) {
			Log.d("FPG", "Missing Texture Atlas: game_4444");
			finish();
			return;
		}
		mIngredient = new Ingredient(this, 30);
		mBackgroundManager = new BackgroundManager(this);
		// The kitchen and chef are built before GameScene receives the manager, and the background
		// scene after, because that call takes the finished GameScene.
		mBackgroundManager.buildKitchen(getResources().getIntArray(R.array.KitchenPosition));
		mBackgroundManager.buildChef(getResources().getIntArray(R.array.ChefPosition));
		mGameScene = new GameScene(this, mBackgroundManager);
		mBackgroundManager.buildBackgroundScene(mGameScene);
		mOrderScene = new OrderScene(this);
		mMainMenuScene = new MainMenuScene(this);
		mSceneManager.replaceScene(mMainMenuScene);
		// Runs last, so a replayed order is pushed over the main menu.
		continueInterruptedOrder();
	}

	/**
	 * If an order was running when the activity last stopped, replays its caught items and resumes it.
	 */
	private void continueInterruptedOrder() {
		// The file holds one int level followed by one byte per caught item, in catch order, up to
		// end of file.
		final int level;
		final byte[] caughtItems;
		try {
			final DataInputStream in = new DataInputStream(openFileInput("stack"));
			try {
				level = in.readInt();
				caughtItems = readRest(in);
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			deleteFile("stack");
			return;
		}
		mTicket = new Ticket(this, level);
		for (byte item : caughtItems) {
			mGameScene.mGame.mContinueGameList.add(item);
		}
		mSceneManager.pushScene(mGameScene);
		// Showing the game scene starts a fresh order; the replay drives play until it is over.
		mGameScene.mGame.stop();
		mGameScene.mGame.continueFromColdStart(mTicket);
	}

	/**
	 * Copies up to 256 bytes per read until read reports the end. A file holding only the level
	 * yields an empty array, and the order resumes with nothing replayed.
	 */
	private static byte[] readRest(final InputStream in) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final byte[] buffer = new byte[256];
		int count;
		while ((count = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

	private boolean isLoaded() {
		return mMainMenuScene != null;
	}

	/**
	 * An order is running while the game scene is shown and its game has not ended.
	 */
	private boolean isOrderRunning() {
		return isLoaded() && getEngine().getScene() == mGameScene && !mGameScene.mGame.mGameEnded;
	}

	public void tweet(final String message) {
		startActivity(new Intent(this, TwitterAuthActivity.class).putExtra("tweet_msg", message));
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning true consumes the back key so super never sees it; before the manager exists,
		// the key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && mSceneManager != null) {
			// The active-scene check means that a back press while an overlay is on top pops it
			// rather than pushing another pause overlay.
			if (isOrderRunning() && mSceneManager.getActiveScene() == mGameScene) {
				mSceneManager.pushScene(new PauseGameOverlay(this), false, true, true);
			} else {
				mSceneManager.popScene();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSceneManager.resume();
	}

	@Override
	protected void onPause() {
		// Music is paused and the awards get their shutdown call before any overlay goes up. A
		// running order gets the game pause overlay, and any other scene except the main menu gets
		// the generic one.
		if (isLoaded()) {
			mMusicManager.pauseAll();
			mGameScene.mGame.mAwards.shuttingDown(this);
			final FPGScene activeScene = mSceneManager.getActiveScene();
			if (!mIsPaused && activeScene == mGameScene && isOrderRunning()) {
				mSceneManager.pushScene(new PauseGameOverlay(this), false, true, true);
			} else if (!mIsPaused && activeScene != mMainMenuScene) {
				mSceneManager.pushScene(new PauseGenericOverlay(this), false, true, true);
			}
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Saved only while an order runs. onRestart deletes the file when this same activity
		// returns, so it survives only into a new activity, whose loadGame reads it.
		if (isOrderRunning()) {
			saveInterruptedOrder();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The order is still in memory, so the saved copy is not needed.
		deleteFile("stack");
	}

	private void saveInterruptedOrder() {
		try {
			final DataOutputStream out = new DataOutputStream(openFileOutput("stack", MODE_PRIVATE));
			try {
				// Same layout that continueInterruptedOrder reads: the level first, then the
				// items.
				out.writeInt(mTicket.level);
				for (Byte item : mGameScene.mGame.mStackTracker) {
					out.writeByte(item);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.d("FPG", "Could not save the running order");
		}
	}

	@Override
	public void onPurchaseAnswered(final String sku, final boolean purchased) {
		// Cleared on both answers. A purchase is stored as true under its sku in the "A_STATE"
		// preferences, written synchronously by commit before the thank-you overlay appears.
		mIsBuying = false;
		if (purchased) {
			getSharedPreferences("A_STATE", MODE_PRIVATE).edit().putBoolean(sku, true).commit();
			mSceneManager.pushScene(new ThankYouOverlay(this), false, true, true);
		} else {
			mSceneManager.pushScene(new OhNoesOverlay(this), false, true, true);
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Dialog 2 is the billing-not-supported alert; its OK button has no listener and just
		// dismisses it.
		if (id == 2) {
			return new AlertDialog.Builder(this)
					.setTitle(R.string.billing_not_supported_title)
					.setMessage(R.string.billing_not_supported_message)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
		return super.onCreateDialog(id);
	}
}
