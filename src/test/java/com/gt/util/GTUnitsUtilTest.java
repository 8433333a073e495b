/*
 * Checks GTUnitsUtil's conversions between km, miles, knots and temperature scales. It also covers
 * the unit text chosen from a distance preference and a vehicle type, the rewriting of vicinity
 * text, table and linear interpolation, and the output of its main method.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class GTUnitsUtilTest {

	static final String SHIP = GTConstants.VH_TYPE_SHIP;
	static final int KM = GTUnitsUtil.DISTANCE_UNIT_KM, MILE = GTUnitsUtil.DISTANCE_UNIT_MILE;
	static final int C = GTUnitsUtil.TEMPERATURE_UNIT_CELSIUS, F = GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT;

	@Test
	void conversionsAndUnitText() {
		// One knot is 1.852 km and one mile is 1.609344 km.
		assertEquals(1.852f, GTUnitsUtil.convertKnotToKm(1), 0.001f);
		assertEquals(1f, GTUnitsUtil.convertKmToKnot(1.852f), 0.001f);
		assertEquals(1.609344f, GTUnitsUtil.convertMileToKm(1), 1e-6f);
		assertEquals(1f, GTUnitsUtil.convertKmToMile(1.609344f), 1e-6f);
		assertEquals(212f, GTUnitsUtil.convertCelsiusToFahrenheit(100), 1e-4f);
		assertEquals(100f, GTUnitsUtil.convertFahrenheitToCelsius(212), 1e-4f);

		// a ship is in nautical units whatever the preference
		assertEquals("1 knots", GTUnitsUtil.getSpeedStr(MILE, "SHIP", 1.852f));
		// The uppercase "SHIP" above also counts as a ship. 32 km/h is 19.88 mph, shown rounded to
		// a whole 20, and a null type is not a ship.
		assertEquals("20 mph", GTUnitsUtil.getSpeedStr(MILE, null, 32));
		assertEquals("32 kmph", GTUnitsUtil.getSpeedStr(KM, "Car", 32));
		// Distances keep two decimals: 1.852 km is 1.00 nms even with a km preference.
		assertEquals("1.00 nms", GTUnitsUtil.getDistanceStr(KM, SHIP, 1.852f));
		assertEquals("19.88 Miles", GTUnitsUtil.getDistanceStr(MILE, "Car", 32));
		// The plain getters give the HTML entity for the degree sign, and the Ascii ones give the
		// character itself.
		assertEquals("212.00 &deg;F", GTUnitsUtil.getTemperatureStr(F, 100));
		assertEquals("100.00 \u00b0C", GTUnitsUtil.getTemperatureStrAscii(C, 100));
		assertEquals("knots", GTUnitsUtil.getSpeedUnit4Vehicle(KM, SHIP));
		assertEquals("Miles", GTUnitsUtil.getDistanceUnit4Vehicle(MILE, ""));
		assertEquals("events / mile", GTUnitsUtil.getHBEventsUnit4Vehicle(MILE, null));
		assertEquals("&deg;F", GTUnitsUtil.getTemperatureUnit(F));
		assertEquals("\u00b0C", GTUnitsUtil.getTemperatureUnitAscii(C));
		// Data unit codes map to degree units in ASCII or HTML form; other units such as V pass
		// through unchanged.
		assertEquals("\u00b0F", GTUnitsUtil.getdataUnitAscii("__f"));
		assertEquals("&deg;C", GTUnitsUtil.getdataUnitHtml("_d"));
		assertEquals("V", GTUnitsUtil.getdataUnitHtml("V"));
	}

	@Test
	void unitsForAFleetOfVehicleTypes() {
		String[] ships = { "ship", "Ship" }, cars = { "Car", null }, mixed = { "Car", "ship" };
		// Type matching ignores case, so "ship" and "Ship" are both ships.
		assertEquals("knots", GTUnitsUtil.getSpeedUnit(MILE, ships));
		assertEquals("mph", GTUnitsUtil.getSpeedUnit(MILE, cars));
		// A fleet mixing ships with other types gets both units joined by a slash, with the
		// preference's unit first.
		assertEquals("kmph/knots", GTUnitsUtil.getSpeedUnit(KM, mixed));
		// A null or empty type list falls back to the preference's unit alone.
		assertEquals("kmph", GTUnitsUtil.getSpeedUnit(KM, null));
		assertEquals("nms", GTUnitsUtil.getDistanceUnit(KM, ships));
		assertEquals("Miles/nms", GTUnitsUtil.getDistanceUnit(MILE, mixed));
		assertEquals("Miles", GTUnitsUtil.getDistanceUnit(MILE, new String[0]));
	}

	@Test
	void vicinityText() {
		String v = "10 km from Yerawada Bridge, Pune";
		// The leading km figure is converted and shown with one decimal: 10 km is 6.21 miles or
		// 5.40 nautical miles. A km preference just rewrites the unit as kms.
		assertEquals("6.2 Miles from Yerawada Bridge, Pune", GTUnitsUtil.getVicinityStrForVhType(MILE, v, "Car"));
		assertEquals("5.4 nms from Yerawada Bridge, Pune", GTUnitsUtil.getVicinityStrForVhType(MILE, v, SHIP));
		assertEquals("10.0 kms from Yerawada Bridge, Pune", GTUnitsUtil.getVicinityStrForVhType(KM, v, null));
		// Text without a leading number and unit, or with a word in place of the number, is
		// returned as it is.
		assertEquals("Near Yerawada Bridge", GTUnitsUtil.getVicinityStrForVhType(MILE, "Near Yerawada Bridge", null));
		assertEquals("ten km from X", GTUnitsUtil.getVicinityStrForVhType(MILE, "ten km from X", null));
	}

	@Test
	void interpolationFromATable() throws Exception {
		String xy = "XY;2.0=0;4.0=10;6.0=18";
		// The table's pairs are (2,0), (4,10) and (6,18). 3 lies halfway along the rise of 10 and
		// gives 5, and 5 lies halfway from 10 to 18 and gives 14. The min and max arguments play
		// no part while the table is usable.
		assertEquals(5f, GTUnitsUtil.interpolateValue(0f, 0f, xy, 3f), 1e-5f);
		assertEquals(14f, GTUnitsUtil.interpolateValue(0f, 0f, xy, 5f), 1e-5f);
		// below the first and above the last entry, the end segments are extended
		assertEquals(-5f, GTUnitsUtil.interpolateValue(0f, 0f, xy, 1f), 1e-5f);
		// The last segment rises 4 per unit, so 8 gives 18 + 2 × 4 = 26; the first rises 5, so 1
		// gives -5.
		assertEquals(26f, GTUnitsUtil.interpolateValue(0f, 0f, xy, 8f), 1e-5f);
	}

	@Test
	void linearInterpolationAndItsFallback() throws Exception {
		// The result fits a straight line through (1, 10) and (5, 50), read at 2.
		assertEquals(20f, GTUnitsUtil.interpolateValue(5f, 1f, 50f, 10f, 2f), 1e-5f);
		// not a table, or a table too short to use: 0-100 between min and max
		assertEquals(50f, GTUnitsUtil.interpolateValue(10f, 0f, "linear", 5f), 1e-5f);
		// 5 is halfway from min 0 to max 10, hence 50.
		assertEquals(50f, GTUnitsUtil.interpolateValue(10f, 0f, null, 5f), 1e-5f);
		assertEquals(50f, GTUnitsUtil.interpolateValue(10f, 0f, "XY;2.0=0", 5f), 1e-5f);
		// Equal end points leave no line to follow and throw.
		assertThrows(Exception.class, () -> GTUnitsUtil.interpolateValue(3f, 3f, 50f, 10f, 2f));
	}

	@Test
	void mainPrintsTheConversions() {
		// System.out is swapped for a buffer to capture main's output, and it is restored in
		// finally even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			GTUnitsUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The lines checked are the mixed-fleet speed unit and the table value at 8, matching the
		// cases above.
		assertTrue(buf.toString().contains("MIX TYPE  = kmph/knots"));
		assertTrue(buf.toString().contains("8 =26.0"));
	}
}
