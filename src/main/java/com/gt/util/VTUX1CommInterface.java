package com.gt.util;

public interface VTUX1CommInterface {
	/**
	 * This interface can be implemented by an application to send any type of msg to a vehicle.
	 * @param vtuId target vtu
	 * @param msg message to send
	 */
	String sendMessage(int vtuId, String msg);
	String sendMessage(int vtuId, String msg, boolean keepAlive);

	/**
	 * This interface can be implemented by an application to send vtu a get position. 
	 * @param vtuId target vtu
	 * @return true on success
	 * false on failure
	 */
	boolean SendGetPosition(int vtuId);
	
	GTTestResult DiagnoseVtu(int vtuRecId);

	
}
