/*
 * Holds one point as a float latitude and longitude in degrees, with bean-style accessors and a
 * no-argument constructor; toString gives "lat,lng", for example 18.5,73.8.
 */
package com.gt.util;

import java.io.Serializable;

/**
 * A latitude and longitude pair in degrees.
 */
public class LatLong implements Serializable {

	protected float lat;
	protected float lng;

	public LatLong() {
	}

	public LatLong(float lat, float lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public String toString() {
		return lat + "," + lng;
	}
}
