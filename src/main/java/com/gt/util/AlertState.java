/*
 * Holds a single int tracking-state code that starts at START_STATE; setState replaces the whole
 * value, and the constants are 0 plus distinct powers of two from 1 to 256.
 */
package com.gt.util;

public class AlertState 
{
	public static final int IN_GF 				= 0;
	public static final int CROSSED_GF_OUT 		= 1;
	public static final int CROSSED_GF_IN 		= 2;
	public static final int OUTSIDE_GF 			= 4;
	public static final int START_STATE 		= 8;
	public static final int ERROR 				= 16;
	public static final int HALTED 				= 32;
	public static final int MOVING				= 64;
	public static final int NEARING_WP			= 128;
	public static final int LEAVING_WP			= 256;

	int state = START_STATE;

	public int getState()
	{
		return state;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
}
