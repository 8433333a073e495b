/*
 * Holds a route as an ordered list of LatLong points with its id, name, orgid, author and closed
 * flag, and turns a closed route into an integer java.awt.Polygon.
 */
package com.gt.util;

import java.awt.Polygon;
import java.util.ArrayList;

public class Route extends LatLong {
    
    int id;
    String name;
    int orgid;
    String author;
    /**
     * The list order is the vertex order getPolygon uses; the constructor keeps the caller's list
     * object itself, so later changes to it show here.
     */
    ArrayList<LatLong> points;
    boolean isClosed;
    
    public Route(int id, String name, int orgid, String author, ArrayList<LatLong> points, boolean isclosed) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.orgid = orgid;
        this.points = points;
        this.isClosed = isclosed;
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

    public ArrayList<LatLong> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<LatLong> points) {
        this.points = points;
    }

    public boolean getIsClosed() {
        return isClosed;
    }

    public void setISClosed(boolean isclosed) {
        this.isClosed = isclosed;
    }
      
    // Only closed routes form a polygon; coordinates are scaled by 100000 to integer points
    public Polygon getPolygon(){
        if(this.isClosed){
            Polygon pl = new Polygon();
            for(int i = 0;i<this.points.size();i++){
                LatLong ll = this.points.get(i);
                // Latitude becomes x and longitude y; the cast truncates toward zero, so lat
                // 12.3456789 gives 1234567 and -0.0000099 gives 0.
                pl.addPoint((int)(ll.getLat()*100000), (int)(ll.getLng()*100000));
            }
            return pl;
        } return null;
    }
    
    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        // The points are printed by ArrayList's own toString, which relies on each LatLong's
        // toString.
        sb.append("id="+id+", name="+this.name+", orgid="+this.orgid+", author="+this.author+", isclosed="+this.isClosed+"\n points are"+this.points);
        return sb.toString();
    }
    
}
