/*
 * Plain holder for a minimum and maximum float reading plus sensor type and analog unit strings.
 * The no-argument constructor leaves the floats at 0 and the strings null.
 */
package com.gt.util;

/**
 * Holds minumum and maximum temperature.
 * 
 */
public class MinMax {
	public float minTemperature;
	public float maxTemperature;
	
	public String sensorType;
	public String analogUnit;
	
	public MinMax() {
		
	}
	
	public MinMax(float minTemperature, float maxTemperature, String sensorType, String analogUnit) {
		this.minTemperature = minTemperature;
		this.maxTemperature = maxTemperature;
		
		this.sensorType = sensorType;
		this.analogUnit = analogUnit;
	}
}
