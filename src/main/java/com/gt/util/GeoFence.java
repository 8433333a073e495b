/*
 * A named geofence: id, organisation id, author and an ordered list of LatLong vertices, plus a
 * flag saying whether the outline is closed. It extends LatLong, but its constructor sets only its
 * own fields. getPolygon turns a closed outline into an AWT Polygon.
 */
package com.gt.util;

import java.awt.Polygon;
import java.util.ArrayList;

/**
 * Holds the Name and a collection of LatLong objects 
 */

public class GeoFence extends LatLong {

    int id;
    String name;
    int orgid;
    String author;
    ArrayList<LatLong> points;
    boolean isClosed;
    public GeoFence(int id, String name, int orgid, String author, ArrayList<LatLong> points, boolean isclosed) {
        this.id = id;
        this.name =  name;
        this.author = author;
        this.orgid = orgid;
        this.points = points;
        this.isClosed = isclosed;
    }
    
    public String getName(){
    	return name;
    }
    public void setName(String name){
    	this.name = name;
    }
    public String getAuthor(){
    	return author;
    }
    public void setAuthor(String author){
    	this.author = author;
    }
    public int getId(){
    	return id;
    }
    public void setId(int id){
    	this.id=id;
    }
    public ArrayList<LatLong> getPoints(){
    	return points;
    }
    public void setPoints(ArrayList<LatLong> points){
    	this.points=points;
    }
    public boolean getIsClosed(){
    	return isClosed;
    }
    public void setISClosed(boolean isclosed){
    	this.isClosed=isclosed;
    }

    

    /**
     * Polygon holds int coordinates, so each degree value is multiplied by 100000 and truncated.
     * For example, lat 12.345678 becomes x 1234567; latitude goes to x and longitude to y. Returns
     * null when the fence is not closed.
     */
    public Polygon getPolygon() {
    	if(isClosed) {
	    	Polygon pl = new Polygon();
	    	for(int i=0; i < points.size(); i++) {
	        	LatLong ll = points.get(i);
	        	pl.addPoint((int)(ll.getLat()*100000), (int)(ll.getLng()*100000));
	    	}    	
	    	return pl;
    	}
    	//todo handle none close polygon also.
    	return null;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The points list prints through ArrayList.toString, which uses each LatLong's own
        // toString.
        sb.append("id="+id+", name="+name+", orgid="+orgid+", author="+author+", isclosed="+isClosed+"\n points are"+points);
        return sb.toString();
    }
}
