/*
 * Mutable holder pairing one analog reading with its timestamp and unit string.
 */
package com.gt.util;

public class AnalogInputValueTs
{	
	public float value;
	public long timestamp;
	public String analogUnit;
	
	/**
	 * The argument order is timestamp, value, unit, which differs from the field order.
	 */
	public AnalogInputValueTs(long ts,float value,String analogUnit)
	{
		this.value = value;
		this.timestamp = ts;
		this.analogUnit = analogUnit;
	}
	
	public float getValue()
	{
		return value;
	}
	public void setValue(float value)
	{
		this.value = value;
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	public void setTimestamp(long ts)
	{
		timestamp = ts;
	}
		
	public String getAnalogUnit()
	{
		return analogUnit;
	}
	
	public void setAnalogUnit(String analogUnit)
	{
		this.analogUnit = analogUnit;
	}
}
