/*
 * Checks that SchedulePoint's copy constructor keeps the place and planned times but starts in
 * WAITING with no actual arrival time. It also checks that each state code from 0 to 5 maps to its
 * name.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SchedulePointTest {

	@Test
	void copyStartsWaitingAndStateText() {
		SchedulePoint sp = new SchedulePoint(3, "Depot", 18.5f, 73.8f, 1000L, 2000L, 60);
		sp.setState(SchedulePoint.DEPARTED);
		sp.setActualInTime(1100L);
		SchedulePoint copy = new SchedulePoint(sp);
		assertEquals("DEPARTED", sp.getStateStr());
		assertEquals("WAITING", copy.getStateStr());
		assertEquals(0, copy.getActualInTime());
		assertEquals("Depot", copy.getName());
		assertEquals(18.5f, copy.getLat());
		assertEquals(73.8f, copy.getLng());
		assertEquals(2000L, copy.getOuttime());
		String[] names = { "WAITING", "WAITING_LATE", "ARRIVED", "DEPARTED", "SKIPPED", "UNKNOWN" };
		// State codes are the loop index, 0 to 5, in the order of the names array.
		for (int i = 0; i < names.length; i++) {
			copy.setState(i);
			assertEquals(names[i], copy.getStateStr());
		}
	}
}
