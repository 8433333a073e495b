/*
 * Checks that CalendarProperties reads the fields of an instant in a given zone and writes them
 * back through its setters. It also checks that out-of-range values are rejected without changing
 * the date.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class CalendarPropertiesTest {

	@Test
	void setsAndReadsCalendarFields() throws Exception {
		// 29 Feb 2016 23:59:58 UTC
		CalendarProperties cp = new CalendarProperties(1456790398000L, TimeZone.getTimeZone("UTC"));
		assertEquals(2016, cp.getYear());
		assertEquals(Calendar.FEBRUARY, cp.getMonth());
		assertEquals(29, cp.getDay());
		assertEquals(23, cp.getHrsOfDay());
		assertEquals(59, cp.getMins());
		assertEquals(58, cp.getSeconds());
		// February 2016 is a leap month, so the actual maximum of the date field is 29.
		assertEquals(29, cp.getActualMaximum(Calendar.DATE));
		cp.setHrs(0);
		cp.setMins(30);
		cp.setSeconds(15);
		// The day is set to 1 while the month is still February; setDay checks the value against
		// the current month's length, as the rejection of 30 below shows.
		cp.setDay(1);
		cp.setMonth(Calendar.DECEMBER);
		cp.setYear(2020);
		// Months are zero-based as in Calendar, so December reads back as 11.
		assertEquals("2020-11-1 0:30:15", cp.getYear() + "-" + cp.getMonth() + "-" + cp.getDay() + " " + cp.getHrsOfDay() + ":" + cp.getMins() + ":" + cp.getSeconds());
		// Epoch zero is 04:00 in Asia/Dubai, four hours ahead of UTC.
		assertEquals(4, new CalendarProperties(0L, TimeZone.getTimeZone("Asia/Dubai")).getHrsOfDay());
	}

	@Test
	void rejectsOutOfRangeValues() {
		CalendarProperties cp = new CalendarProperties(1456790398000L, TimeZone.getTimeZone("UTC"));
		assertThrows(Exception.class, () -> cp.setHrs(24));
		assertThrows(Exception.class, () -> cp.setMins(60));
		assertThrows(Exception.class, () -> cp.setSeconds(-1));
		assertThrows(Exception.class, () -> cp.setDay(30));
		assertThrows(Exception.class, () -> cp.setMonth(12));
		assertThrows(Exception.class, () -> cp.setYear(0));
		// The failed setters left the date as it was.
		assertEquals(29, cp.getDay());
	}
}
