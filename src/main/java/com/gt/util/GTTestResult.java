/*
 * Carries one test reading: main and backup voltage plus a diagnostic string. The constructor sets
 * all three and the setters can change them. The fields are package-private, so other code in
 * com.gt.util can also read them directly.
 */
package com.gt.util;

public class GTTestResult {
	
	float mainVolts;
	float backVolts;
	String diagString;

	public GTTestResult(float mainVolts, float backVolts, String diagString){
		this.mainVolts = mainVolts;
		this.backVolts = backVolts;
		this.diagString = diagString;
	}


	public float getBackVolts() {
		return backVolts;
	}

	public void setBackVolts(float backVolts) {
		this.backVolts = backVolts;
	}

	public String getDiagString() {
		return diagString;
	}

	public void setDiagString(String diagString) {
		this.diagString = diagString;
	}

	public float getMainVolts() {
		return mainVolts;
	}

	public void setMainVolts(float mainVolts) {
		this.mainVolts = mainVolts;
	}


	
}
