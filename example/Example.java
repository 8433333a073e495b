/*
 * Runs the library end to end from main. Two geofences are added to organisation 42 through the
 * shared handler, and one is read back by its id and tested against a point. Then a distance and
 * direction, one instant formatted in two time zones, and a route fetched over the network are
 * printed. The route lookup returns null when no routing server answers, so that branch prints a
 * message instead of failing.
 */
import java.util.ArrayList;
import java.util.TimeZone;

import com.gt.util.GTCommon;
import com.gt.util.GTConstants;
import com.gt.util.GFXMLHandler;
import com.gt.util.GeoFence;
import com.gt.util.LatLong;
import com.gt.util.Navigation;

/*
 * A caller's use of the library. Start the routing stand-in first (see the README).
 */
public class Example {

	public static void main(String[] args) {
		int orgId = 42;
		GFXMLHandler gfHandler = GFXMLHandler.getGFXMLHandler();
		ArrayList<LatLong> square = new ArrayList<LatLong>();
		square.add(new LatLong(18.50f, 73.80f));
		square.add(new LatLong(18.50f, 73.90f));
		square.add(new LatLong(18.60f, 73.90f));
		square.add(new LatLong(18.60f, 73.80f));
		ArrayList<LatLong> triangle = new ArrayList<LatLong>();
		triangle.add(new LatLong(19.00f, 72.80f));
		triangle.add(new LatLong(19.10f, 72.90f));
		triangle.add(new LatLong(19.00f, 72.95f));
		// addGF returns the new fence's id, which getGF needs below; the triangle's id is not
		// kept.
		int squareId = gfHandler.addGF(orgId, "demo", "Pune office", square, true);
		gfHandler.addGF(orgId, "demo", "Mumbai depot", triangle, true);
		System.out.println("Geofences of org " + orgId + ": " + gfHandler.getGeoFences(orgId).values());

		GeoFence office = gfHandler.getGF(orgId, squareId);
		// contains takes degrees times 100000 as integers, so 18.52,73.85 becomes 1852000,7385000,
		// inside the square spanning 18.50-18.60 by 73.80-73.90.
		System.out.println("18.52,73.85 inside " + office.getName() + ": " + office.getPolygon().contains(1852000, 7385000));

		System.out.println("Pune to Mumbai: " + GTCommon.distance(18.52f, 73.85f, 19.07f, 72.87f) + " km, direction "
				+ GTCommon.angle(18.52f, 73.85f, 19.07f, 72.87f));

		long now = GTCommon.getCurTimeUTCms();
		System.out.println("US/Eastern: " + GTCommon.getFormattedDate(now, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, TimeZone.getTimeZone("US/Eastern")));
		System.out.println("Asia/Kolkata: " + GTCommon.getFormattedDate(now, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, TimeZone.getTimeZone("Asia/Kolkata")));

		Navigation nav = GTCommon.getNavigationPoints(18.52, 73.85, 19.07, 72.87);
		if (nav != null)
			System.out.println("Route: " + nav.getNavigationDistance() + " m over " + nav.getAlLatLong().size() + " points");
		else
			System.out.println("Route: no answer from the routing server");
	}
}
