package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import routing.RouteServer;

class GTCommonTest {

	@Test
	void navigationPointsComeFromTheRoutingServer() throws Exception {
		HttpServer server = RouteServer.start();
		Navigation nav;
		try {
			nav = GTCommon.getNavigationPoints(18.52, 73.85, 19.07, 72.87);
		} finally {
			server.stop(0);
		}
		assertEquals(GTCommon.distance(18.52f, 73.85f, 19.07f, 72.87f) * 1000, nav.getNavigationDistance(), 5);
		ArrayList<LatLong> pts = nav.getAlLatLong();
		assertTrue(pts.size() > 2);
		assertEquals(18.52f, pts.get(0).getLat(), 1e-4);
		assertEquals(73.85f, pts.get(0).getLng(), 1e-4);
		assertEquals(19.07f, pts.get(pts.size() - 1).getLat(), 1e-4);
		assertEquals(72.87f, pts.get(pts.size() - 1).getLng(), 1e-4);
		assertNull(GTCommon.getNavigationPoints(18.52, 73.85, 19.07, 72.87));
	}
}
