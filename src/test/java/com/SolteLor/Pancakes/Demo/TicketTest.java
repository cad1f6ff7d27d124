/*
 * Builds Ticket objects straight from level numbers, with null as the first argument, and checks
 * their fixed contents. Level 0 is a normal order whose fields come out the same on a second
 * build. Level 3 is a rush order with a longer limit. Level 6 is an all-you-can-eat order with no
 * slot types.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.SolteLor.Pancakes.Demo.GlobalConstants.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {
	@Test
	public void aLevelAlwaysGivesTheSameOrder() {
		final Ticket ticket = new Ticket(null, 0);
		final Ticket again = new Ticket(null, 0);
		assertEquals(GameMode.NORMAL, ticket.gameMode);
		assertEquals("Scary Maple Stack", ticket.orderName);
		// Slot types and quantities pair by index: 11 of type 1 and 5 of type 2, with unused slots
		// zero.
		assertArrayEquals(new byte[] { 1, 2, 0, 0, 0 }, ticket.slotType);
		assertArrayEquals(new int[] { 11, 5, 0, 0, 0 }, ticket.slotQty);
		// Doubles are compared with a small delta, since sums such as 14.2 need not be exact in
		// binary.
		assertEquals(14.2, ticket.maxScore, 1e-9);
		assertEquals(60, ticket.maxSeconds);
		assertEquals(ticket.orderName, again.orderName);
		assertArrayEquals(ticket.slotQty, again.slotQty);
	}

	@Test
	public void specialLevelsDrawTheirMode() {
		final Ticket rush = new Ticket(null, 3);
		assertEquals(GameMode.RUSH_ORDER, rush.gameMode);
		assertEquals("Fat Double Blueberry Stack", rush.orderName);
		// Three filled slots here, 8 + 1 + 35 = 44 items, with 90 seconds against level 0's 60.
		assertArrayEquals(new int[] { 8, 1, 35, 0, 0 }, rush.slotQty);
		assertEquals(39.0, rush.maxScore, 1e-9);
		assertEquals(90, rush.maxSeconds);

		final Ticket allYouCanEat = new Ticket(null, 6);
		assertEquals(GameMode.ALL_YOU_CAN_EAT, allYouCanEat.gameMode);
		assertEquals("All You Can Eat", allYouCanEat.orderName);
		assertEquals(25.0, allYouCanEat.maxScore, 0);
		// For this mode slotType is null rather than an array of zeros, so code reading it must
		// check for null.
		assertNull(allYouCanEat.slotType);
	}
}
