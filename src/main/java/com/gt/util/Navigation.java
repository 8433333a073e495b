/*
 * Bean pairing a distance with an ordered list of LatLong points. Until set, the distance is 0.0
 * and the list is null.
 */
package com.gt.util;

import java.util.ArrayList;

public class Navigation {
	   double navigationDistance;
	   ArrayList<LatLong> alLatLong;
	public double getNavigationDistance() {
		return navigationDistance;
	}
	public void setNavigationDistance(double navigationDistance) {
		this.navigationDistance = navigationDistance;
	}
	public ArrayList<LatLong> getAlLatLong() {
		return alLatLong;
	}
	public void setAlLatLong(ArrayList<LatLong> alLatLong) {
		this.alLatLong = alLatLong;
	}
	   
}
