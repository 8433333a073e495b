/*
 * Checks the boundary test of CityCoordinates and its ordering.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CityCoordinatesTest {

	@Test
	void boundaryAndOrdering() {
		CityCoordinates pune = new CityCoordinates("PNQ", "pune", "Pune", 18.52f, 73.85f, "MH");
		pune.addBoundaryPoint(18.4f, 73.7f);
		pune.addBoundaryPoint(18.4f, 74.0f);
		// With only two boundary points there is no area yet, so even a point between them is
		// outside.
		assertFalse(pune.checkInside(18.5f, 73.8f));
		pune.addBoundaryPoint(18.7f, 74.0f);
		pune.addBoundaryPoint(18.7f, 73.7f);
		assertTrue(pune.checkInside(18.52f, 73.85f));
		assertFalse(pune.checkInside(19.07f, 72.87f));
		// A city with no boundary points contains nothing, not even its own centre.
		assertFalse(new CityCoordinates("X", "x", "X", 0f, 0f, "").checkInside(0f, 0f));
		CityCoordinates mumbai = new CityCoordinates("BOM", "Mumbai", "Mumbai", 19.07f, 72.87f, "MH");
		assertTrue(mumbai.compareTo(pune) < 0);
		// The codes and coordinates differ and the result is still 0, so they take no part in the
		// order.
		assertEquals(0, pune.compareTo(new CityCoordinates("P", "PUNE", "Pune", 0f, 0f, "")));
	}
}
