/*
 * Tests the route store the same way as the geofence store. The singleton handler is pointed at a
 * temporary directory and reset before each test. Routes for organisation 42 are added, edited and
 * deleted, resetCache forces reads from 42_route.xml, and the backups beside that file are
 * counted. readDirectory is also checked, which lists the organisations that have a route file.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RouteXMLHandlerTest {

	@TempDir
	Path dir;
	RouteXMLHandler handler = RouteXMLHandler.getRouteXMLHandler();

	@BeforeEach
	void pointAtTempDir() {
		// The handler is shared, so every test redirects its directory and drops its cache first.
		handler.routedir = dir + "/";
		handler.resetCache();
	}

	int backups() {
		// Backups are the files named 42_route.xml followed by a dot and a suffix; the live file
		// itself does not match.
		return dir.toFile().list((d, n) -> n.startsWith("42_route.xml.")).length;
	}

	@Test
	void storesAndReadsBackRoutes() {
		// Route ids start at 1 for each organisation, as fence ids do, and open routes are stored
		// as well.
		assertEquals(1, handler.addRoute(42, "demo", "north", GFXMLHandlerTest.square(18.5f, 73.8f), true));
		assertEquals(2, handler.addRoute(42, "demo", "south", GFXMLHandlerTest.square(19.0f, 72.8f), true));
		assertEquals(3, handler.addRoute(42, "demo", "lane", GFXMLHandlerTest.square(1f, 1f), false));
		handler.resetCache();
		assertEquals(3, handler.getRoutes(42).size());
		assertFalse(handler.getRoute(42, 3).getIsClosed());
		Route north = handler.getRoute(42, 1);
		assertEquals("north", north.getName());
		// Scaled by 100000, 18.55,73.85 lies inside the north square; an open route has no
		// polygon.
		assertTrue(north.getPolygon().contains(1855000, 7385000));
		assertNull(new Route(3, "open", 42, "demo", GFXMLHandlerTest.square(1f, 1f), false).getPolygon());
		assertTrue(handler.getRoutes(7).isEmpty());
	}

	@Test
	void numberingEditDeleteAndBackups() throws Exception {
		handler.addRoute(42, "demo", "a", GFXMLHandlerTest.square(1f, 1f), true);
		Thread.sleep(2);
		handler.addRoute(42, "demo", "b", GFXMLHandlerTest.square(2f, 2f), true);
		// Only the second write had an existing file to back up.
		assertEquals(1, backups());
		handler.resetCache();
		Thread.sleep(2);
		// After a reload, numbering carries on from the file, giving 3.
		assertEquals(3, handler.addRoute(42, "demo", "c", GFXMLHandlerTest.square(3f, 3f), true));
		assertEquals(2, backups());

		Route b = new Route(2, "b2", 42, "demo", GFXMLHandlerTest.square(5f, 5f), true);
		Thread.sleep(2);
		// A successful edit returns 0 and leaves one more backup; an unknown id gives 1.
		assertEquals(0, handler.editRoute(42, b));
		assertEquals(3, backups());
		assertEquals("b2", handler.getRoute(42, 2).getName());
		handler.resetCache();
		assertEquals("b2", handler.getRoute(42, 2).getName());
		assertEquals(1, handler.editRoute(42, new Route(9, "none", 42, "demo", GFXMLHandlerTest.square(1f, 1f), true)));

		Thread.sleep(2);
		// Deleting writes another backup, and a second delete of id 1 returns 1.
		assertEquals(0, handler.deleteRoute(42, 1));
		assertEquals(4, backups());
		assertEquals(1, handler.deleteRoute(42, 1));
		handler.resetCache();
		assertNull(handler.getRoute(42, 1));
	}

	@Test
	void readDirectoryListsTheOrganisationsWithARouteFile() throws Exception {
		handler.addRoute(42, "demo", "a", GFXMLHandlerTest.square(1f, 1f), true);
		Thread.sleep(2);
		handler.addRoute(42, "demo", "b", GFXMLHandlerTest.square(1f, 1f), true);
		handler.addRoute(7, "demo", "a", GFXMLHandlerTest.square(1f, 1f), true);
		Files.writeString(dir.resolve("notes.txt"), "x");
		// Results are compared as sets, and the stray text file adds no organisation.
		assertEquals(new HashSet<Integer>(Arrays.asList(42, 7)), new HashSet<Integer>(handler.readDirectory()));
		handler.routedir = dir + "/none/";
		// A directory that does not exist gives an empty list rather than an error.
		assertTrue(handler.readDirectory().isEmpty());
	}

	@Test
	void aMalformedFileIsReadAsEmptyAndNotOverwritten() throws Exception {
		Files.writeString(dir.resolve("42_route.xml"), "not xml");
		assertTrue(handler.getRoutes(42).isEmpty());
		// An unparsable file makes addRoute return -1, and the file is left as it was.
		assertEquals(-1, handler.addRoute(42, "demo", "a", GFXMLHandlerTest.square(1f, 1f), true));
		assertNull(handler.getRoute(42, 1));
		assertEquals("not xml", Files.readString(dir.resolve("42_route.xml")));
	}
}
