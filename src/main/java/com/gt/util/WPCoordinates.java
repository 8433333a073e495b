/*
 * Holds a named waypoint: a latitude and longitude passed to LatLong, plus an id, two names, an
 * organisation number, an author, a category and a city code. Instances can be built field by
 * field or copied from another waypoint, and compareTo orders them alphabetically by name,
 * ignoring case.
 */
package com.gt.util;

public class WPCoordinates extends LatLong implements Comparable {
	int id;
	String name;
	String proname;
	int org;
	String author;
	String category;
	String cityCode;
	
	public WPCoordinates(int id, String name, String proname, float lat, float lng, String author, int org, String category) {
		super(lat, lng);
		this.id = id;
		this.name = name;
		this.proname = proname;
		this.author = author;
		this.org = org;
		this.category = category;
		// This constructor fills cityCode with "unknown", while the nine-argument one takes it
		// from the caller.
		this.cityCode = "unknown";
	}
	
	/**
	 * Copies each field, reading lat and lng from the source's LatLong part; the String fields
	 * share the same immutable instances.
	 */
	public WPCoordinates(WPCoordinates orig) {
		super(orig.lat, orig.lng);
		this.id = orig.id;
		this.name = orig.name;
		this.proname = orig.proname;
		this.author = orig.author;
		this.org = orig.org;
		this.category= orig.category;
		this.cityCode = orig.cityCode;
	}
	
	
	public WPCoordinates(int id, String name, String proname, float lat, float lng, String author, int org, String category, String cityCode) {
		super(lat, lng);
		this.id = id;
		this.name = name;
		this.proname = proname;
		this.author = author;
		this.org = org;
		this.category = category;
		this.cityCode = cityCode;
	}
	public String getProname() {
		return proname;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public int getOrg() {
		return org;
	}
	public void setOrg(int org) {
		this.org = org;
	}
	
	/**
	 * Returns only -1, 0 or 1, derived from compareToIgnoreCase on name; for example, "alpha"
	 * against "Beta" gives -1.
	 */
	public int compareTo(Object obj) {

	    // A null or non-waypoint argument compares as equal instead of throwing.
	    if((obj==null) ||!(obj instanceof WPCoordinates)){
	       return 0;
	    }else{
	    	WPCoordinates param = (WPCoordinates)obj;
	        // this.name must be non-null, and so must the argument's name, or compareToIgnoreCase
	        // throws NullPointerException.
	        if(this.name.compareToIgnoreCase(param.getName())>0){
	             return 1;
	        }else if(this.name.compareToIgnoreCase(param.getName())==0){
	             return 0;
	        }else{
	             return -1;
	        }
	     }

	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	
}
