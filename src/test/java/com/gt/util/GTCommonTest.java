/*
 * Exercises the static helpers of GTCommon: geometry, duration and date formatting, parsing and
 * day bounds, escaping and list strings, file and properties I/O, a marker file, trip file names,
 * checksums, daily ignored periods, and a route fetched from a local HTTP server. Times are pinned
 * to UTC where the expected text depends on the zone. The default zone is used where the helper
 * itself falls back to it.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import routing.RouteServer;

class GTCommonTest {

	static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	/**
	 * 1451606400000 ms is 1 Jan 2016 00:00:00 UTC, the base of most date cases below.
	 */
	static final long JAN1_2016 = 1451606400000L;
	static final long HOUR = 3600000L;

	@Test
	void angleAndDistance() {
		// One degree north and one east of the start gives 315; the two-argument form with a
		// change of +1 lat and -1 lng gives 45.
		assertEquals(315f, GTCommon.angle(10f, 20f, 11f, 21f));
		assertEquals(45f, GTCommon.angle(1f, -1f));
		// dlat 0: east gives 270, west and no movement give 90
		assertEquals(270f, GTCommon.angle(0f, 1f));
		assertEquals(90f, GTCommon.angle(0f, -1f));
		assertEquals(90f, GTCommon.angle(0f, 0f));
		// One degree of latitude is about 111.3 km, and identical points give exactly 0.
		assertEquals(111.3f, GTCommon.distance(10f, 20f, 11f, 20f), 0.1f);
		assertEquals(0f, GTCommon.distance(10.123f, 20.456f, 10.123f, 20.456f));
	}

	@Test
	void formattedDuration() {
		// 3700 s is 1 h 1 min 40 s and shows as 2 mins, so minutes are rounded rather than cut
		// off.
		assertEquals("1 hrs 2 mins ", GTCommon.getFormattedDuration(3700, GTCommon.DURATION_FORMAT_LONG));
		assertEquals("1 d 1 h 1 m ", GTCommon.getFormattedDuration(90061, GTCommon.DURATION_FORMAT_SHORT));
		// 29 s in the long form stays in seconds, while 30 s in the short form rounds up to one
		// minute.
		assertEquals("29 sec", GTCommon.getFormattedDuration(29, GTCommon.DURATION_FORMAT_LONG));
		assertEquals("1 m ", GTCommon.getFormattedDuration(30, GTCommon.DURATION_FORMAT_SHORT));
	}

	@Test
	void formattedDateSwapsDayAndMonthForAmericaUsAndQatar() {
		long t = JAN1_2016 + 14 * 24 * HOUR + 12 * HOUR; // 15 Jan 2016 12:00 UTC
		String fmt = GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN;
		// 12:00 UTC is 07:00 in New York (UTC-5), 04:00 in US/Pacific (UTC-8), 15:00 in Qatar
		// (UTC+3) and 13:00 in Paris (UTC+1); only the first three put the month before the day.
		assertEquals("01/15/2016 07:00", GTCommon.getFormattedDate(t, fmt, TimeZone.getTimeZone("America/New_York")));
		assertEquals("01/15/2016 04:00", GTCommon.getFormattedDate(t, fmt, TimeZone.getTimeZone("US/Pacific")));
		assertEquals("01/15/2016 15:00", GTCommon.getFormattedDate(t, fmt, TimeZone.getTimeZone("Asia/Qatar")));
		assertEquals("15/01/2016 13:00", GTCommon.getFormattedDate(t, fmt, TimeZone.getTimeZone("Europe/Paris")));
		// not inside month names
		assertEquals("15 Jan 2016", GTCommon.getFormattedDate(t, "dd MMM yyyy", TimeZone.getTimeZone("America/New_York")));
		// no zone: the default zone, and no swap
		assertEquals(new SimpleDateFormat("dd/MM HH").format(new Date(t)), GTCommon.getFormattedDate(t, "dd/MM HH", null));
		// A time of 0 or a null pattern yields null rather than text.
		assertNull(GTCommon.getFormattedDate(0, fmt, UTC));
		assertNull(GTCommon.getFormattedDate(t, null, UTC));
	}

	@Test
	void parsingAndDayBounds() {
		assertEquals(JAN1_2016, GTCommon.convertDateStr2Millisec("20160101", "yyyyMMdd", UTC));
		// Text that does not match the pattern, or null text, gives -1.
		assertEquals(-1, GTCommon.convertDateStr2Millisec("Jan 2016", "yyyyMMdd", UTC));
		assertEquals(-1, GTCommon.convertDateStr2Millisec(null, "yyyyMMdd", UTC));
		assertEquals(JAN1_2016, GTCommon.getConvertToMillisSecsFromEpoc(1, 1, 2016, 0, 0, 0, UTC));
		// Minute 60 rolls over into the next hour, yet hour 25 is rejected with -1.
		assertEquals(JAN1_2016 + HOUR, GTCommon.getConvertToMillisSecsFromEpoc(1, 1, 2016, 0, 60, 0, UTC));
		assertEquals(-1, GTCommon.getConvertToMillisSecsFromEpoc(1, 1, 2016, 25, 0, 0, UTC));
		TimeZone def = TimeZone.getDefault();
		// The US short date "1/1/16" plus 10:30 gives the same instant as building it from fields;
		// text that fails to parse gives 0, not -1.
		assertEquals(GTCommon.getConvertToMillisSecsFromEpoc(1, 1, 2016, 10, 30, 0, def),
				GTCommon.getTimeInMillis(DateFormat.SHORT, Locale.US, def, "1/1/16", 10, 30));
		assertEquals(0, GTCommon.getTimeInMillis(DateFormat.SHORT, Locale.US, def, "not a date", 10, 30));

		// The current UTC time must land less than a second after System.currentTimeMillis.
		long before = System.currentTimeMillis();
		long now = GTCommon.getCurTimeUTCms();
		assertTrue(now >= before && now - before < 1000);
		long start = GTCommon.getCurrentDatesStartTimeMS(UTC);
		// In UTC a day starts on a whole multiple of 24 h since the epoch, and the end is one
		// second before the next start.
		assertEquals(0, start % (24 * HOUR));
		assertTrue(start <= now && now < start + 24 * HOUR);
		assertEquals(start + 24 * HOUR - 1000, GTCommon.getCurrentDatesEndTimeMS(UTC));
		// 69 days after 1 Jan 2016 is 10 Mar, so three month labels in MMM-yy form come back.
		assertEquals(Arrays.asList("Jan-16", "Feb-16", "Mar-16"),
				GTCommon.getMonthList(JAN1_2016, JAN1_2016 + 69 * 24 * HOUR, UTC));
	}

	@Test
	void escapingAndListStrings() {
		// Non-ASCII letters and the characters <, " and > become decimal character references;
		// plain letters pass through.
		assertEquals("&#233;&#60;&#34;a&#62;", GTCommon.encodeHTML("\u00e9<\"a>"));
		// Each special character becomes % followed by its code in lowercase hex: two digits for
		// the quote, the double quote and the newline, four for the euro sign.
		assertEquals("%27%22%0a%20ac", GTCommon.encodeForJS("'\"\n\u20ac"));
		// Semicolons, commas and spaces all split tokens, and empty tokens are dropped; null gives
		// an empty string.
		assertEquals("a,b,c", GTCommon.getTokenizedStringWithComma("a; b,,c"));
		assertEquals("", GTCommon.getTokenizedStringWithComma(null));
		assertEquals("a|b", GTCommon.joinStringWithSeparator(new String[] { "a", "b" }, "|"));
		// A null array joins to "-".
		assertEquals("-", GTCommon.joinStringWithSeparator(null, "|"));
		// The value is rounded to two places and gets grouping commas.
		assertEquals("1,234.57", GTCommon.getFormattedStr4DecimalValue(1234.5678, 2));
		// The text starts with the class name in brackets and the message, followed directly by
		// the printed trace.
		assertTrue(GTCommon.getStackTraceAsString(new IllegalStateException("boom"))
				.startsWith(" [ java.lang.IllegalStateException ] boomjava.lang.IllegalStateException: boom"));
	}

	@Test
	void compareStringWithCommaIgnoresOrderAndRepeats() {
		assertTrue(GTCommon.compareStringWithComma("a,b,a", "b,a"));
		assertFalse(GTCommon.compareStringWithComma("a,b", "a,c"));
		// Items are split on commas only, so " b" with its space differs from "b".
		assertFalse(GTCommon.compareStringWithComma("a, b", "a,b"));
		assertTrue(GTCommon.compareStringWithComma(null, null));
		// Two nulls count as equal, but null and an empty string do not.
		assertFalse(GTCommon.compareStringWithComma(null, ""));
	}

	@Test
	void fileAndPropertiesIO(@TempDir Path dir) throws Exception {
		// createFile makes the missing parent directories a and b as well as the file.
		File f = GTCommon.createFile(dir + "/a/b/data.xml");
		assertTrue(f.exists());
		Files.writeString(f.toPath(), "<root><x/></root>\nline2\n");
		assertEquals(f, GTCommon.createFile(f.getPath()));
		// Lines are read and rejoined with the platform separator, each ending with one, including
		// the last.
		assertEquals("<root><x/></root>" + System.lineSeparator() + "line2" + System.lineSeparator(), GTCommon.getContents(f));
		StringWriter sw = new StringWriter();
		GTCommon.copyContents(f, new PrintWriter(sw));
		assertEquals(GTCommon.getContents(f), sw.toString());

		Files.writeString(f.toPath(), "<root><x/></root>");
		assertEquals("root", GTCommon.parseFile(f).getDocumentElement().getNodeName());
		Files.writeString(f.toPath(), "<root>");
		// Malformed XML gives null instead of an exception.
		assertNull(GTCommon.parseFile(f));
		assertTrue(GTCommon.deleteFile(f.getPath()));
		// A second delete finds nothing and returns false.
		assertFalse(GTCommon.deleteFile(f.getPath()));

		Properties p = new Properties();
		p.setProperty("key", "value");
		// The missing directory c is created before the properties are stored.
		assertTrue(GTCommon.createPropertyFile(dir + "/c/gt.properties", p, "settings"));
		assertEquals("value", GTCommon.getPropObj4File(dir + "/c/gt.properties").getProperty("key"));
		// A missing file gives null rather than empty properties.
		assertNull(GTCommon.getPropObj4File(dir + "/missing.properties"));
	}

	@Test
	void notLiveMarkerFile() {
		// When the system property is unset, both sides become "null/gtnotlive", so this holds
		// either way.
		assertEquals(System.getProperty("jboss.server.home.dir") + "/gtnotlive", GTCommon.LIVEFILE);
		GTCommon.removeLiveFile();
		// checkLiveFile is true while the marker file is absent and false once it exists.
		assertTrue(GTCommon.checkLiveFile());
		GTCommon.createLiveFile();
		assertTrue(new File(GTCommon.LIVEFILE).exists());
		assertFalse(GTCommon.checkLiveFile());
		GTCommon.removeLiveFile();
		assertTrue(GTCommon.checkLiveFile());
	}

	@Test
	void tripXMLFileNameFields() {
		// The name holds a registration number, a schedule id, a yyyyMMdd date in the default zone
		// and a fourth field, joined by underscores.
		String name = "AB12_45_20160101_7";
		assertEquals("AB12", GTCommon.getXMLFNameVhRegNo(name));
		assertEquals(45, GTCommon.getXMLFNameSchId(name));
		assertEquals(GTCommon.getConvertToMillisSecsFromEpoc(1, 1, 2016, 0, 0, 0, TimeZone.getDefault()), GTCommon.getXMLFNameDateMilliSec(name));
		// too few fields
		assertEquals("", GTCommon.getXMLFNameVhRegNo("AB12"));
		// With only two fields the id is still not read, so these accessors need more fields than
		// the one they return; too few fields give -1 for the id but 0 for the date.
		assertEquals(-1, GTCommon.getXMLFNameSchId("AB12_45"));
		assertEquals(0, GTCommon.getXMLFNameDateMilliSec("AB12_45_20160101"));
		// not a number
		assertEquals(-1, GTCommon.getXMLFNameSchId("AB12_x_20160101_7"));
		// A date field that does not parse gives -1, unlike the 0 given for too few fields.
		assertEquals(-1, GTCommon.getXMLFNameDateMilliSec("AB12_45_2016xx01_7"));
	}

	@Test
	void crcAndHex() {
		// The checksum comes back as a short, so 0xB915, which is above the short range, is
		// compared as its negative signed value.
		assertEquals((short) 0x29B1, GTCommon.crc("123456789"));
		assertEquals((short) 0xB915, GTCommon.crc("A"));
		// Only the first two bytes are written, each as two lowercase hex digits.
		assertEquals("0aff", GTCommon.getHexFromByteArray(new byte[] { 10, -1, 3 }, 2));
		// getByte reads a byte as unsigned, so -1 becomes 255.
		assertEquals(255, GTCommon.getByte((byte) -1));
	}

	/**
	 * Passes one daily period from begin to end, both as offsets from midnight, through
	 * getModifiedIgnoredPeriods over sdt to edt in UTC. Each resulting span is written as "dd
	 * HH:mm-dd HH:mm", separated by spaces.
	 */
	static String spans(long sdt, long edt, long begin, long end) {
		ArrayList<TimeSpan> periods = new ArrayList<TimeSpan>();
		periods.add(new TimeSpan(begin, end));
		StringBuilder sb = new StringBuilder();
		for (TimeSpan ts : GTCommon.getModifiedIgnoredPeriods(sdt, edt, periods, UTC)) {
			sb.append(GTCommon.getFormattedDate(ts.getBTimeMS(), "dd HH:mm", UTC)).append('-')
					.append(GTCommon.getFormattedDate(ts.getETimeMS(), "dd HH:mm", UTC)).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	void ignoredPeriodsSpreadOverTheRange() {
		long s = JAN1_2016;
		// Over two days from midnight, 02:00-04:00 appears on each day. For 23:30-03:00, the first
		// day's early part is cut at the range start and the last evening's part is cut at 03
		// 00:00, the range end. A start of 05:00 drops day one's period, and a range from 03:00 to
		// 02 03:00 clips both ends.
		assertEquals("01 02:00-01 04:00 02 02:00-02 04:00", spans(s, s + 48 * HOUR, 2 * HOUR, 4 * HOUR));
		// crossing midnight
		assertEquals("01 00:00-01 03:00 01 23:30-02 03:00 02 23:30-03 00:00", spans(s, s + 48 * HOUR, 23 * HOUR + 1800000, 3 * HOUR));
		// the first day's period lies before the range start
		assertEquals("02 02:00-02 04:00", spans(s + 5 * HOUR, s + 29 * HOUR, 2 * HOUR, 4 * HOUR));
		// straddling the range start and end
		assertEquals("01 03:00-01 04:00 02 02:00-02 03:00", spans(s + 3 * HOUR, s + 27 * HOUR, 2 * HOUR, 4 * HOUR));
		// zero length
		assertEquals("", spans(s, s + 48 * HOUR, 2 * HOUR, 2 * HOUR));
	}

	@Test
	void navigationPointsComeFromTheRoutingServer() throws Exception {
		// The server from RouteServer.start answers the request; stopping it in finally keeps a
		// failing call from leaving it running.
		HttpServer server = RouteServer.start();
		Navigation nav;
		try {
			nav = GTCommon.getNavigationPoints(18.52, 73.85, 19.07, 72.87);
		} finally {
			server.stop(0);
		}
		// The route distance is in metres and within 5 m of the straight-line distance in km times
		// 1000.
		assertEquals(GTCommon.distance(18.52f, 73.85f, 19.07f, 72.87f) * 1000, nav.getNavigationDistance(), 5);
		ArrayList<LatLong> pts = nav.getAlLatLong();
		assertTrue(pts.size() > 2);
		// The points begin and end at the requested coordinates, within float rounding.
		assertEquals(18.52f, pts.get(0).getLat(), 1e-4);
		assertEquals(73.85f, pts.get(0).getLng(), 1e-4);
		assertEquals(19.07f, pts.get(pts.size() - 1).getLat(), 1e-4);
		assertEquals(72.87f, pts.get(pts.size() - 1).getLng(), 1e-4);
		// With the server stopped, the call returns null instead of throwing.
		assertNull(GTCommon.getNavigationPoints(18.52, 73.85, 19.07, 72.87));
	}
}
