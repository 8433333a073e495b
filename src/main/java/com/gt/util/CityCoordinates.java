/*
 * City record extending LatLong with a code, names, a state and an optional boundary polygon used
 * for point-in-city tests. Cities order by name, ignoring case.
 */
package com.gt.util;

import java.awt.Polygon;

public class CityCoordinates extends LatLong implements Comparable<CityCoordinates> 
{
	String name;
	String code;
	String proname;
	String state;
	Polygon bound;

	public CityCoordinates(String code, String name, String proname, float lat, float lng, String state) 
	{
		this.code = code;
		this.name = name;
		this.proname = proname;
		this.lat = lat;
		this.lng = lng;
		this.state = state;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProname() {
		return proname;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Coordinates are scaled by 1000 and truncated into the int polygon, with lat as x and lng as
	 * y. For example, 12.3456 becomes 12345, so detail below a thousandth of a degree is dropped.
	 */
	public void addBoundaryPoint(float lat, float lng) {
		if (bound == null) {
			bound = new Polygon();
		}

		bound.addPoint((int) (lat * 1000), (int) (lng * 1000));
	}

	/**
	 * Fewer than three boundary points cannot enclose an area, so the result is false. The test
	 * point is scaled exactly like the boundary points.
	 */
	public boolean checkInside(float lat, float lng) {
		if (bound == null || bound.npoints < 3) {
			return false;
		}

		return bound.contains((int) (lat * 1000), (int) (lng * 1000));
	}

	public int compareTo(CityCoordinates o) {
		return this.getName().compareToIgnoreCase(o.getName());
	}
}
