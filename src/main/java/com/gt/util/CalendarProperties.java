/*
 * Wraps one java.util.Calendar, created for a given instant and/or time zone, with getters for its
 * date and time fields and setters that reject values outside the calendar's current actual range.
 * The no-argument constructor leaves cal unset, so the accessors need an instance built by one of
 * the other constructors. A null time zone falls back to the JVM default zone. Because range
 * checks use the calendar's current state, the order of setter calls matters.
 */
package com.gt.util;

import java.util.Calendar;
import java.util.TimeZone;

import org.jboss.logging.Logger;

/*
 * class to set the various calendar fields according to the requirement.
 */

public class CalendarProperties
{
	public static org.jboss.logging.Logger logger = org.jboss.logging.Logger.getLogger(CalendarProperties.class);
	
	private Calendar cal = null;
	
	public CalendarProperties() {}
	
	public CalendarProperties(long milliSec) 
	{
		cal = Calendar.getInstance();
		cal.setTimeInMillis(milliSec);
	}
	
	public CalendarProperties(TimeZone tz) 
	{
		if (tz != null)
		{
			cal = Calendar.getInstance(tz);
		}
		else
		{
			cal = Calendar.getInstance();
		}
	}
	
	/**
	 * The zone is applied before the instant, so the fields read afterwards are that instant seen
	 * in tz.
	 */
	public CalendarProperties(long milliSec,TimeZone tz) 
	{
		if (tz != null)
		{
			cal = Calendar.getInstance(tz);
		}
		else
		{
			cal = Calendar.getInstance();
		}
		
		cal.setTimeInMillis(milliSec);
	}
	
	public int getHrsOfDay() 
	{
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	public void setHrs(int hrsOfDay) throws Exception 
	{
		// For HOUR_OF_DAY the actual range is 0 to 23, so setHrs(24) throws instead of rolling
		// into the next day.
		int maxHrsLimit = cal.getActualMaximum(Calendar.HOUR_OF_DAY);
		int minHrsLimit = cal.getActualMinimum(Calendar.HOUR_OF_DAY);
		
		if (hrsOfDay >= minHrsLimit && hrsOfDay <= maxHrsLimit)
		{
			cal.set(Calendar.HOUR_OF_DAY, hrsOfDay);
		}
		else
		{
			throw new Exception("Hour value should not be out of range "+minHrsLimit+"-"+maxHrsLimit);
		}
	}
	
	public int getMins() 
	{
		return cal.get(Calendar.MINUTE);
	}
	
	public void setMins(int minute) throws Exception 
	{
		int maxMinLimit = cal.getActualMaximum(Calendar.MINUTE);
		int minMinLimit = cal.getActualMinimum(Calendar.MINUTE);
		
		if (minute >= minMinLimit && minute <= maxMinLimit)
		{
			cal.set(Calendar.MINUTE, minute);
		}
		else
		{
			throw new Exception("Minute value should not be out of range "+minMinLimit+"-"+maxMinLimit);
		}
	}
	
	public int getSeconds() 
	{
		return cal.get(Calendar.SECOND);
	}
	
	public void setSeconds(int seconds) throws Exception 
	{
		int maxSecLimit = cal.getActualMaximum(Calendar.SECOND);
		int minSecLimit = cal.getActualMinimum(Calendar.SECOND);
		
		if (seconds >= minSecLimit && seconds <= maxSecLimit)
		{
			cal.set(Calendar.SECOND, seconds);
		}
		else
		{
			throw new Exception("Second value should not be out of range "+minSecLimit+"-"+maxSecLimit);
		}
	}
	
	public int getDay() 
	{
		return cal.get(Calendar.DATE);
	}
	
	public void setDay(int day) throws Exception 
	{
		// The day range follows the month currently held. In a 28-day February, setDay(30) throws,
		// so set the month before the day.
		int maxDayLimit = cal.getActualMaximum(Calendar.DATE);
		int minDayLimit = cal.getActualMinimum(Calendar.DATE);
		
		if (day >= minDayLimit && day <= maxDayLimit)
		{
			cal.set(Calendar.DATE, day);
		}
		else
		{
			throw new Exception("Day value should not be out of range "+minDayLimit+"-"+maxDayLimit);
		}
	}

	/**
	 * Calendar months are zero-based, so January returns 0 and December returns 11.
	 */
	public int getMonth() 
	{
		return cal.get(Calendar.MONTH);
	}
	
	public void setMonth(int month) throws Exception 
	{
		// The accepted range is the zero-based one; setMonth(12) throws rather than meaning
		// December.
		int maxMonthLimit = cal.getActualMaximum(Calendar.MONTH);
		int minMonthLimit = cal.getActualMinimum(Calendar.MONTH);
		
		if (month >= minMonthLimit && month <= maxMonthLimit)
		{
			cal.set(Calendar.MONTH, month);
		}
		else
		{
			throw new Exception("Month value should not be out of range "+minMonthLimit+"-"+maxMonthLimit);
		}
	}
	
	public int getYear() 
	{
		return cal.get(Calendar.YEAR);
	}
	
	public void setYear(int year) throws Exception 
	{
		int maxYearLimit = cal.getActualMaximum(Calendar.YEAR);
		int minYearLimit = cal.getActualMinimum(Calendar.YEAR);
		
		if (year >= minYearLimit && year <= maxYearLimit)
		{
			cal.set(Calendar.YEAR, year);
		}
		else
		{
			throw new Exception("Year value should not be out of range "+minYearLimit+"-"+maxYearLimit);
		}
	}
	
	public int getActualMaximum(int field)
	{
		return cal.getActualMaximum(field);
	}
	
	/**
	 * Demo that prints the current date and time fields in the Los Angeles zone; the printed month
	 * is zero-based.
	 */
	public static void main(String[] args) throws Exception
	{
		TimeZone tz = TimeZone.getTimeZone("America/Los_Angeles");
		CalendarProperties currCalP = new CalendarProperties(tz);
		
		System.out.println("currCalP.getHrsOfDay()"+currCalP.getHrsOfDay());

		System.out.println("Day"+currCalP.getDay());
		System.out.println("Month"+currCalP.getMonth());
		System.out.println("Year"+currCalP.getYear());
		
		System.out.println("Hrs"+currCalP.getHrsOfDay());
		System.out.println("Min"+currCalP.getMins());
		System.out.println("Seconds"+currCalP.getSeconds());
		
		System.out.println();
	}
}
