package com.gt.util;

public interface GTServiceVerifiable {
	/**
	 * Services Implementing this interface provide means to verify the status
	 * of the service call.
	 */
	public boolean checkStatus();
}
