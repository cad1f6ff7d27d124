/*
 * Checks order rules without play where it can. Names and maximum scores come from tickets built
 * with no activity, and item lookups come from GlobalConstants. Only the catch scoring starts a
 * real order through GameDriver.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
	/**
	 * Replaces the ticket's slot arrays, so each case sets its own five types and quantities.
	 */
	private static Ticket order(final byte[] types, final int[] quantities) {
		final Ticket ticket = new Ticket(null, 0);
		ticket.slotType = types;
		ticket.slotQty = quantities;
		return ticket;
	}

	@Test
	public void orderNamesFollowTheirToppings() {
		// Types are item bytes: 1 is PANCAKE, 6 PEACH, 14 WALNUT, 11 BUTTER and 26 EGGS. The
		// naming word of 26, "Egg Breakfast", ends the last name in place of "Stack".
		assertEquals("Regular Peach Lovers Stack", new NameGenerator().getName(order(new byte[] { 1, 6, 0, 0, 0 }, new int[] { 3, 5, 0, 0, 0 })));
		assertEquals("Regular Peach Maple Stack", new NameGenerator().getName(order(new byte[] { 1, 2, 6, 0, 0 }, new int[] { 3, 2, 3, 0, 0 })));
		assertEquals("Short Walnut Crunch Stack", new NameGenerator().getName(order(new byte[] { 1, 14, 0, 0, 0 }, new int[] { 2, 3, 0, 0, 0 })));
		assertEquals("Large Maple Butter Stack", new NameGenerator().getName(order(new byte[] { 1, 11, 2, 0, 0 }, new int[] { 4, 2, 1, 0, 0 })));
		assertEquals("Big Walnut Egg Breakfast", new NameGenerator().getName(order(new byte[] { 1, 26, 14, 0, 0 }, new int[] { 5, 1, 2, 0, 0 })));
	}

	@Test
	public void theMaxScoreTakesTheBiggestHandsFirst() {
		final MaxScoreCalculator calculator = new MaxScoreCalculator();
		// Only quantities are set here; the slot types stay null.
		assertEquals(7.1, calculator.getMaxScore(order(null, new int[] { 4, 3, 2, 0, 0 })), 1e-9);
		assertEquals(3.9, calculator.getMaxScore(order(null, new int[] { 5, 0, 0, 0, 0 })), 1e-9);
		assertEquals(9.3, new MaxScoreCalculator().getMaxScore(order(null, new int[] { 8, 3, 0, 0, 0 })), 1e-9);
		assertEquals(2.5, new MaxScoreCalculator().getMaxScore(order(null, new int[] { 1, 1, 1, 1, 1 })), 1e-9);
	}

	@Test
	public void itemsOutsideTheThirtyFourThrow() {
		assertEquals("Pancake", GlobalConstants.ItemsEnum.convertItemsEnumToString((byte) 1));
		assertEquals("Hazelnuts", GlobalConstants.ItemsEnum.toppingUnlockNames((byte) 33));
		// -1 and 34 both lie outside the 34 constants, so indexing values() throws
		// ArrayIndexOutOfBoundsException, which is a RuntimeException.
		for (final byte item : new byte[] { -1, 34 }) {
			try {
				GlobalConstants.ItemsEnum.ticketNamingWords(item);
				fail("no item " + item);
			} catch (RuntimeException expected) {
				// the callers catch it
			}
		}
	}

	@Test
	public void catchesScoreStreaksAndHands() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(0);
		// Catches are bytes 1 (pancake) and 2 (maple syrup), and the table gives the bonus after
		// each one. It rises 0, 1, 3, 7, holds at 7 from the first syrup on, then reaches 15 on
		// the ninth catch.
		final double[] bonusAfter = { 0, 1, 3, 7, 7, 7, 7, 7, 15 };
		final byte[] catches = { 1, 1, 1, 1, 2, 1, 2, 1, 1 };
		for (int i = 0; i < catches.length; i++) {
			game.itemAddedToStack(catches[i]);
			assertEquals("after catch " + i, bonusAfter[i], game.mBonus, 0);
		}
		assertTrue("the full house banner is placed", driver.activity.mGameScene.getChildByTag(8).getChildByIndex(3).getY() > 0);
		driver.run(0.1f);
		assertTrue("and throws stars", game.mStarParticleSystem.getChildCount() > 0);
		assertEquals(4, game.mHudSpriteQtys[0]);
		// The expected score is 0.2 × (22.5 + 15) = 7.5.
		assertEquals(0.2 * (9 * 2.5 + 15), game.calculateScore(), 1e-6);

		game.itemAddedToStack((byte) 2);
		game.itemAddedToStack((byte) 2);
		game.itemAddedToStack((byte) 2);
		// After three more syrups slot 1 needs none, so the next two syrups are unwanted.
		assertEquals(0, game.mHudSpriteQtys[1]);
		final double bonus = game.mBonus;
		game.itemAddedToStack((byte) 2);
		game.itemAddedToStack((byte) 2);
		assertEquals("a wrong item breaks the streak", bonus, game.mBonus, 0);
	}
}
