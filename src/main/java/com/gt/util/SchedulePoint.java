/*
 * Holds one stop of a schedule: a position inherited from LatLong, planned in and out times, a
 * time tolerance, the actual in and out times, and a progress state. The state is one of the five
 * int constants and is shown as text by getStateStr.
 */
package com.gt.util;

import java.io.Serializable;

public class SchedulePoint extends LatLong implements Serializable{

	int id;
	String name;
	long intime,outtime;
	long actualInTime,actualOutTime;
	int timeTolerance;
	
	/**
	 * States 0 to 4 as ints, compared with == in getStateStr.
	 */
	public static int WAITING       = 0;
	public static int WAITING_LATE  = 1;
	public static int ARRIVED       = 2;
	public static int DEPARTED      = 3;
	public static int SKIPPED       = 4;
	
	int state;
	
	
	/**
	 * A new point starts in WAITING with both actual times at 0.
	 */
	public SchedulePoint(int id, String name, float lat,float lng,long intime,
			long outtime, int timeTolerance) {
		this.id = id;
		this.name = name;
		this.intime = intime;
		this.outtime = outtime;
		this.lat = lat;
		this.lng = lng;
		this.timeTolerance = timeTolerance;
		state = WAITING;
		actualInTime = 0;
		actualOutTime = 0;
	}
	
	
	/**
	 * Copies the planned stop (id, name, position, times, tolerance) but not its progress: state
	 * goes back to WAITING and both actual times to 0.
	 */
	public SchedulePoint(SchedulePoint sp)
	{
		this.id = sp.id;
		this.name = sp.name;
		this.intime = sp.intime;
		this.outtime = sp.outtime;
		this.lat = sp.lat;
		this.lng = sp.lng;
		this.timeTolerance = sp.timeTolerance;
		state = WAITING;
		actualInTime = 0;
		actualOutTime = 0;
	}
	public int getTimeTolerance() {
		return timeTolerance;
	}
	public void setTimeTolerance(int timeTolerance) {
		this.timeTolerance = timeTolerance;
	}

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getIntime() {
		return intime;
	}
	public void setIntime(long intime) {
		this.intime = intime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getOuttime() {
		return outtime;
	}
	public void setOuttime(long outtime) {
		this.outtime = outtime;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("name="+name+", id="+id+", Lat="+lat+", Lng="+lng+"\n in time "+intime+",outtime = "+outtime);
		
		return sb.toString();
		
	}


	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
	}


	public long getActualInTime() {
		return actualInTime;
	}


	public void setActualInTime(long actualInTime) {
		this.actualInTime = actualInTime;
	}


	public long getActualOutTime() {
		return actualOutTime;
	}


	public void setActualOutTime(long actualOutTime) {
		this.actualOutTime = actualOutTime;
	}
	
	/**
	 * Any value outside 0 to 4 yields "UNKNOWN".
	 */
	public String getStateStr()
	{
		if(state == WAITING)
			return "WAITING";
		else if(state == WAITING_LATE)
			return "WAITING_LATE";
		else if(state == ARRIVED)
			return "ARRIVED";
		else if(state == DEPARTED)
			return "DEPARTED";
		else if(state == SKIPPED)
			return "SKIPPED";
		else
			return "UNKNOWN";
	}
}
