/*
 * Robolectric tests drive the game with GameDriver taps and drags, then check the store purchase
 * flow and the main-menu ad. The three purchase tests share buyTheFirstStack and differ only in
 * how BillingService is set beforehand: left as is, marked paid for CATALOG[3]'s sku, or made
 * unavailable. Each outcome is read from the active scene, the activity's mIsBuying flag, the
 * "A_STATE" preferences and the TrackerStandIn log.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.R;
import com.chartboost.sdk.n;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BillingService;

@RunWith(RobolectricTestRunner.class)
public class StoreAndAdsTest {
	/**
	 * BillingService is set through static calls, so its paid and unavailable marks would carry
	 * into the next test without this reset.
	 */
	@After
	public void unpaidAgain() {
		BillingService.resetForTest();
	}

	private static GameDriver buyTheFirstStack() {
		PlayerData.mRangePos = 141;
		final GameDriver game = GameDriver.start();
		PlayerData.setLevelUnlocked(150);
		game.tap(138, 668);
		game.tap(364, 428);
		return game;
	}

	/**
	 * True only when this tap, drag and tap sequence ends on a LevelSelectScene; the tests treat
	 * that as range three being open, which here happens only after the paid purchase.
	 */
	private static boolean rangeThreeOpens(final GameDriver game) {
		game.tap(239, 535);
		game.drag(240, 500, 100);
		game.tap(240, 477);
		return game.active() instanceof LevelSelectScene;
	}

	@Test
	public void anUnpaidPurchaseEndsOnOhNoesAndUnlocksNothing() {
		final GameDriver game = buyTheFirstStack();
		assertTrue(game.active() instanceof OhNoesOverlay);
		assertFalse(game.activity.mIsBuying);
		// The attempt is logged for CATALOG[3] even though the purchase fails, which shows that
		// the request went out.
		assertTrue(GameDriver.logged("TrackerStandIn").contains("event Purchase/Attempt/" + PancakeMadness.CATALOG[3].sku + "/1"));
		// An unpaid purchase writes nothing to "A_STATE"; the paid test reads the sku's key as
		// true from the same file.
		assertTrue(game.activity.getSharedPreferences("A_STATE", 0).getAll().isEmpty());
		game.tap(240, 530);
		assertFalse(rangeThreeOpens(game));
		assertTrue(game.active() instanceof BuyScene0);
	}

	@Test
	public void aPaidPurchaseThanksUnlocksAndShowsTheBadge() {
		BillingService.markPaidForTest(PancakeMadness.CATALOG[3].sku);
		final GameDriver game = buyTheFirstStack();
		assertTrue(game.active() instanceof ThankYouOverlay);
		assertTrue(game.activity.getSharedPreferences("A_STATE", 0).getBoolean(PancakeMadness.CATALOG[3].sku, false));
		game.tap(240, 530);
		game.tap(138, 668);
		final BuyScene0 store = (BuyScene0) game.active();
		// Children 2 and 6 are picked by their index in the store's child order, so reordering the
		// store's children breaks these checks.
		assertFalse(((org.andengine.c.f.c) store.getChildByIndex(2)).isEnabled());
		assertTrue(store.getChildByIndex(6).isVisible());
		game.tap(50, 41);
		assertTrue(rangeThreeOpens(game));
	}

	@Test
	public void aRequestThatCannotBeSentShowsDialogTwo() {
		BillingService.setUnavailableForTest(true);
		final GameDriver game = buyTheFirstStack();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle().toString());
		assertFalse(game.activity.mIsBuying);
	}

	@Test
	public void theFirstMainMenuVisitCachesTheAdAndALaterOneShowsIt() {
		final GameDriver game = GameDriver.start();
		// The first MainMenu visit only caches the ad: e() is true while nothing is shown yet.
		assertTrue(n.a(game.activity).e("MainMenu"));
		assertFalse(game.activity.mIsShowingAd);
		game.tap(117, 751);
		game.tap(50, 41);
		assertTrue(game.activity.mIsShowingAd);
		// Showing the ad on the way back to MainMenu uses up the cached one, so e() turns false.
		assertFalse(n.a(game.activity).e("MainMenu"));
		assertEquals(Arrays.asList("page /MainMenu", "page /Help", "page /Help", "page /MainMenu"), GameDriver.logged("TrackerStandIn"));
	}
}
