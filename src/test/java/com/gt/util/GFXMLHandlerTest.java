/*
 * Tests the geofence store through its shared singleton, pointed at a fresh temporary directory
 * for each test. Fences are added, edited and deleted for organisation 42. resetCache is called
 * between steps so that reads come from the organisation's XML file rather than from memory, and
 * the backup files left beside that file are counted.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GFXMLHandlerTest {

	@TempDir
	Path dir;
	GFXMLHandler handler = GFXMLHandler.getGFXMLHandler();

	@BeforeEach
	void pointAtTempDir() {
		// The handler is one instance shared by every test, so its directory and cache are reset
		// first; without this, fences from earlier tests would carry over.
		handler.gfdir = dir + "/";
		handler.resetCache();
	}

	static ArrayList<LatLong> square(float lat, float lng) {
		ArrayList<LatLong> pts = new ArrayList<LatLong>();
		pts.add(new LatLong(lat, lng));
		pts.add(new LatLong(lat, lng + 0.1f));
		pts.add(new LatLong(lat + 0.1f, lng + 0.1f));
		pts.add(new LatLong(lat + 0.1f, lng));
		return pts;
	}

	int backups() {
		// Counts files whose names start with "42_gf.xml." with the trailing dot, that is the
		// backups beside the organisation's file but not the file itself.
		return dir.toFile().list((d, n) -> n.startsWith("42_gf.xml.")).length;
	}

	@Test
	void storesAndReadsBackGeoFences() {
		// Ids start at 1 for each organisation and go up by one with each add; open fences are
		// stored too.
		assertEquals(1, handler.addGF(42, "demo", "office", square(18.5f, 73.8f), true));
		assertEquals(2, handler.addGF(42, "demo", "depot", square(19.0f, 72.8f), true));
		assertEquals(3, handler.addGF(42, "demo", "lane", square(1f, 1f), false));
		assertEquals(3, handler.getGeoFences(42).size());
		handler.resetCache();
		assertFalse(handler.getGF(42, 3).getIsClosed());
		GeoFence office = handler.getGF(42, 1);
		assertEquals("office", office.getName());
		assertEquals(4, office.getPoints().size());
		// 18.55,73.85 scaled by 100000 lies inside the 18.5-18.6 by 73.8-73.9 square; 19.05,72.85
		// does not.
		assertTrue(office.getPolygon().contains(1855000, 7385000));
		assertFalse(office.getPolygon().contains(1905000, 7285000));
		// A fence that is not closed has no polygon.
		assertNull(new GeoFence(3, "open", 42, "demo", square(1f, 1f), false).getPolygon());
		assertTrue(handler.getGeoFences(7).isEmpty());
	}

	@Test
	void numberingEditDeleteAndBackups() throws Exception {
		handler.addGF(42, "demo", "a", square(1f, 1f), true);
		// The sleeps put consecutive writes at different times; the backup counts below expect
		// each write to leave its own backup.
		Thread.sleep(2);
		handler.addGF(42, "demo", "b", square(2f, 2f), true);
		// The first add created the file with nothing to back up; the second backed up the file it
		// replaced.
		assertEquals(1, backups());
		// numbering goes on from the file after a reload
		handler.resetCache();
		Thread.sleep(2);
		// After a reload, numbering carries on from what the file holds, giving 3.
		assertEquals(3, handler.addGF(42, "demo", "c", square(3f, 3f), true));
		assertEquals(2, backups());

		GeoFence b = new GeoFence(2, "b2", 42, "demo", square(5f, 5f), true);
		Thread.sleep(2);
		// A successful edit returns 0 and leaves one more backup; an unknown id or a null fence
		// gives 1.
		assertEquals(0, handler.editGF(42, b));
		assertEquals(3, backups());
		assertEquals("b2", handler.getGF(42, 2).getName());
		handler.resetCache();
		assertEquals("b2", handler.getGF(42, 2).getName());
		assertEquals(5f, handler.getGF(42, 2).getPoints().get(0).getLat());
		assertEquals(1, handler.editGF(42, new GeoFence(9, "none", 42, "demo", square(1f, 1f), true)));
		assertEquals(1, handler.editGF(42, null));

		Thread.sleep(2);
		// A delete writes a backup as well, and deleting the same id again returns 1.
		assertEquals(0, handler.deleteGF(42, 1));
		assertEquals(4, backups());
		assertEquals(1, handler.deleteGF(42, 1));
		handler.resetCache();
		assertNull(handler.getGF(42, 1));
		assertEquals(2, handler.getGeoFences(42).size());
		assertTrue(new File(dir + "/42_gf.xml").exists());
	}

	@Test
	void aMalformedFileIsReadAsEmptyAndNotOverwritten() throws Exception {
		Files.writeString(dir.resolve("42_gf.xml"), "not xml");
		assertTrue(handler.getGeoFences(42).isEmpty());
		// When the file cannot be parsed, addGF returns -1 and leaves the file untouched instead
		// of replacing it with a one-fence file.
		assertEquals(-1, handler.addGF(42, "demo", "a", square(1f, 1f), true));
		assertNull(handler.getGF(42, 1));
		assertEquals("not xml", Files.readString(dir.resolve("42_gf.xml")));
	}
}
