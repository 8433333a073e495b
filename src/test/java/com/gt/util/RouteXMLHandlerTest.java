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
		handler.routedir = dir + "/";
		handler.resetCache();
	}

	int backups() {
		return dir.toFile().list((d, n) -> n.startsWith("42_route.xml.")).length;
	}

	@Test
	void storesAndReadsBackRoutes() {
		assertEquals(1, handler.addRoute(42, "demo", "north", GFXMLHandlerTest.square(18.5f, 73.8f), true));
		assertEquals(2, handler.addRoute(42, "demo", "south", GFXMLHandlerTest.square(19.0f, 72.8f), true));
		handler.resetCache();
		assertEquals(2, handler.getRoutes(42).size());
		Route north = handler.getRoute(42, 1);
		assertEquals("north", north.getName());
		assertTrue(north.getPolygon().contains(1855000, 7385000));
		assertNull(new Route(3, "open", 42, "demo", GFXMLHandlerTest.square(1f, 1f), false).getPolygon());
		assertTrue(handler.getRoutes(7).isEmpty());
	}

	@Test
	void numberingEditDeleteAndBackups() throws Exception {
		handler.addRoute(42, "demo", "a", GFXMLHandlerTest.square(1f, 1f), true);
		Thread.sleep(2);
		handler.addRoute(42, "demo", "b", GFXMLHandlerTest.square(2f, 2f), true);
		assertEquals(1, backups());
		handler.resetCache();
		Thread.sleep(2);
		assertEquals(3, handler.addRoute(42, "demo", "c", GFXMLHandlerTest.square(3f, 3f), true));
		assertEquals(2, backups());

		Route b = handler.getRoute(42, 2);
		b.setName("b2");
		Thread.sleep(2);
		assertEquals(0, handler.editRoute(42, b));
		assertEquals(3, backups());
		handler.resetCache();
		assertEquals("b2", handler.getRoute(42, 2).getName());
		assertEquals(1, handler.editRoute(42, new Route(9, "none", 42, "demo", GFXMLHandlerTest.square(1f, 1f), true)));

		Thread.sleep(2);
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
		assertEquals(new HashSet<Integer>(Arrays.asList(42, 7)), new HashSet<Integer>(handler.readDirectory()));
	}
}
