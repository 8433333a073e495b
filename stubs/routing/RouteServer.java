/*
 * Stand-in for the routing server that GTCommon.getNavigationPoints asks (it is not part of the
 * library and no such server can be had here). It answers GET /route on 127.0.0.1:8989 with one
 * path running in a straight line between the two requested points, and that path's great-circle
 * length in metres. Start it by hand with: java stubs/routing/RouteServer.java
 */
package routing;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class RouteServer {

	static final int PORT = 8989;
	static final int SEGMENTS = 10;
	static final double EARTH_RADIUS_M = 6378000;

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/route", RouteServer::route);
		server.start();
		return server;
	}

	static void route(HttpExchange ex) throws IOException {
		List<double[]> points = new ArrayList<double[]>();
		String query = ex.getRequestURI().getRawQuery();
		try {
			for (String param : query == null ? new String[0] : query.split("&")) {
				if (param.startsWith("point=")) {
					String[] ll = URLDecoder.decode(param.substring(6), StandardCharsets.UTF_8).split(",");
					points.add(new double[] { Double.parseDouble(ll[0]), Double.parseDouble(ll[1]) });
				}
			}
		} catch (RuntimeException e) {
			points.clear();
		}
		if (!"GET".equals(ex.getRequestMethod()) || points.size() != 2) {
			ex.sendResponseHeaders(400, -1);
			ex.close();
			return;
		}
		double[] from = points.get(0), to = points.get(1);
		StringBuilder coords = new StringBuilder();
		for (int i = 0; i <= SEGMENTS; i++) {
			double lat = from[0] + (to[0] - from[0]) * i / SEGMENTS;
			double lng = from[1] + (to[1] - from[1]) * i / SEGMENTS;
			coords.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT, "[%.6f,%.6f]", lng, lat));
		}
		String body = String.format(Locale.ROOT, "{\"paths\":[{\"distance\":%.3f,\"points\":{\"coordinates\":[%s]}}]}",
				greatCircleMetres(from, to), coords);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// haversine on a sphere of the earth's radius
	static double greatCircleMetres(double[] from, double[] to) {
		double dLat = Math.toRadians(to[0] - from[0]);
		double dLng = Math.toRadians(to[1] - from[1]);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("routing stand-in listening on 127.0.0.1:" + PORT);
	}
}
