/*
 * Prints the date for epoch milliseconds given as the first argument.
 */
package com.gt.util.test;

import java.util.Date;

public class testClient {
	
	public static void main(String [] args) throws Exception {	
		
		// Throws unless a numeric first argument is given.
		long utcDate = Long.valueOf(args[0]).longValue();
		
		
		Date dt = new Date(utcDate);

		System.out.println("Human date ==> " + dt);
		
		
	}

}
