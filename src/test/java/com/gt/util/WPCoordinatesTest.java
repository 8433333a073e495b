/*
 * Checks that WPCoordinates sort by name and treat anything that is not a waypoint as equal. It
 * also checks that a copy keeps the position, city code and organisation.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class WPCoordinatesTest {

	@Test
	void sortsByNameAndCopies() {
		WPCoordinates b = new WPCoordinates(1, "bridge", "Bridge", 18.5f, 73.8f, "demo", 42, "landmark", "PNQ");
		// Without the city-code argument, the code reads "unknown".
		WPCoordinates a = new WPCoordinates(2, "Airport", "Airport", 18.58f, 73.92f, "demo", 42, "landmark");
		List<WPCoordinates> list = new ArrayList<WPCoordinates>(Arrays.asList(b, a));
		Collections.sort(list);
		assertEquals("Airport", list.get(0).getName());
		assertEquals(0, a.compareTo("not a waypoint"));
		// Differing ids, codes and coordinates still compare as 0, so only the name fields decide
		// the order.
		assertEquals(0, a.compareTo(new WPCoordinates(3, "AIRPORT", "Airport", 1f, 1f, "demo", 42, "landmark")));
		assertEquals("unknown", a.getCityCode());

		WPCoordinates copy = new WPCoordinates(b);
		assertEquals(18.5f, copy.getLat());
		assertEquals(73.8f, copy.getLng());
		assertEquals("PNQ", copy.getCityCode());
		assertEquals(42, copy.getOrg());
	}
}
