package com.gt.util;

/**
 * A period from a begin time to an end time, both in milliseconds.
 */
public class TimeSpan {

	long bTimeMS;
	long eTimeMS;

	public TimeSpan() {
	}

	public TimeSpan(long bTimeMS, long eTimeMS) {
		this.bTimeMS = bTimeMS;
		this.eTimeMS = eTimeMS;
	}

	public long getBTimeMS() {
		return bTimeMS;
	}

	public void setBTimeMS(long bTimeMS) {
		this.bTimeMS = bTimeMS;
	}

	public long getETimeMS() {
		return eTimeMS;
	}

	public void setETimeMS(long eTimeMS) {
		this.eTimeMS = eTimeMS;
	}
}
