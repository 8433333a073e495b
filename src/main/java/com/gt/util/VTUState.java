/*
 * Tracks one vehicle unit's main and backup power status and its immobilization as bit flags in a
 * single int, recording a millisecond timestamp each time a state setter runs. Each set method
 * clears the other flags of its group, sets its own flag, stamps the time and logs a debug line,
 * and the if methods read the flags back. getShutdownPeriod and getOnBackupBatteryPeriod compare
 * those timestamps with the monitor start time to measure how long a loss has lasted. toString and
 * toStringHtml combine the flags, readings and periods into text or table cells, and instances
 * sort by registration number through compareTo.
 */
package com.gt.util;

import org.jboss.logging.Logger;

/**
 * Contains the state of VTU i.e. from our control center how is it behaving. 
 */

public class VTUState implements Comparable<VTUState> {
	static Logger logger = Logger.getLogger(VTUState.class);
	/**
	 * Main power flags share curState with the backup and immobilized bits, so each value is a
	 * distinct power of two that a mask can test on its own.
	 */
	public static final int MAIN_NORMAL = 1;
	public static final int MAIN_LOW = 2;
	public static final int MAIN_LOST = 4;
	public static final int MAIN_UNKNOWN = 256;
	
	/**
	 * Backup flags use bits separate from every main flag, so one main state and one backup state
	 * can be set at the same time.
	 */
	public static final int BACKUP_NORMAL = 8;
	public static final int BACKUP_LOST = 16;
	public static final int BACKUP_UNKNOWN = 512;
	public static final int IMMOBILIZED = 1024;
	
	/**
	 * Each timestamp stays -1 until its setter first runs, and the period methods rely on that to
	 * tell "never happened" from a real time.
	 */
	long mainUnknownAt = -1, mainNormalAt = -1, mainLowAt = -1, mainLostAt = -1,backupUnknownAt = -1,backupNormalAt = -1, backupLostAt = -1,immobilizedAt = -1,mobilizedAt = -1;
	long latestTimeSt = -1;
	/**
	 * Threshold and limit values are only stored and exposed through getters and setters here;
	 * mainV and backV hold the latest voltage readings.
	 */
	float mainLowThers = 11, mainLostThers = 9, backupLowThers = (float)3.75, maxOnBackupHrs = 6, mainV = 0, backV = 0;
	int  vtuId, type;
	/**
	 * Starts as 9, that is MAIN_NORMAL (1) plus BACKUP_NORMAL (8), but the constructor replaces
	 * both flags.
	 */
	int curState = 9;
	/**
	 * Set once in the constructor and used as the baseline when no normal event has been recorded
	 * yet.
	 */
	long monitorStartedAt = -1;
	/**
	 * active decides whether toStringHtml fills in the power cells; configured is printed as a
	 * cell of its own.
	 */
	boolean active = false, configured = false;
	
	private String regNo;
	/**
	 * Calling setBackupUnknown and then setMainUnknown turns the initial 9 into 513 and then 768
	 * (MAIN_UNKNOWN 256 plus BACKUP_UNKNOWN 512), so a new unit reports both supplies as unknown
	 * and has both unknown times stamped.
	 */
	public VTUState(String regNo, int vtuId, int type) {
		this.regNo = regNo;
		this.vtuId = vtuId;
		this.type = type;
		monitorStartedAt = GTCommon.getCurTimeUTCms();
		this.setBackupUnknown();
		this.setMainUnknown();
	}
	
	public int getCurState() {
		return curState;
	}

	/**
	 * Writes the raw bit set as given, skipping the per-group clearing and the timestamps that the
	 * individual setters maintain.
	 */
	public void setCurState(int curState) {
		this.curState = curState;
	}
	
	public int getVtuId() {
		return vtuId;
	}
	public void setVtuId(int vtuId) {
		this.vtuId = vtuId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Masks out one flag, so the other bits in curState do not affect the result.
	 */
	public boolean ifMainOn() {
		return (curState & MAIN_NORMAL) == MAIN_NORMAL?true:false;
	}

	public boolean ifMainUnknown() {
		return (curState & MAIN_UNKNOWN) == MAIN_UNKNOWN?true:false;
	}
	
	public boolean ifMainLow() {
		return (curState & MAIN_LOW) == MAIN_LOW?true:false;
	}


	public boolean ifMainLost() {
		return (curState & MAIN_LOST) == MAIN_LOST?true:false;
	}
	public boolean ifBackupOn() {
		return (curState & BACKUP_NORMAL) == BACKUP_NORMAL?true:false;
	}

	public boolean ifBackupUnknown() {
		return (curState & BACKUP_UNKNOWN) == BACKUP_UNKNOWN?true:false;
	}

	public boolean ifBackupLost() {
		return (curState & BACKUP_LOST) == BACKUP_LOST?true:false;
	}
	
	public boolean ifImmobilized() {
		return (curState & IMMOBILIZED) == IMMOBILIZED?true:false;
	}
	public long getImmobilizedAt() {
		return immobilizedAt;
	}

	public long getMobilizedAt() {
		return mobilizedAt;
	}

	/**
	 * Only this flag changes and the power bits are untouched; immobilizedAt is overwritten on
	 * every call.
	 */
	public void setImmobilized() {
		curState = curState | IMMOBILIZED;
		immobilizedAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId + " immobilized");
	}
	public void unsetImmobilized() {
		curState = curState & ~(IMMOBILIZED);
		mobilizedAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" mobilized");
	}
	
	public long getBackupLostAt() {
		return backupLostAt;
	}
	
	/**
	 * Clears the other two backup bits first so the backup group ends with exactly one flag set;
	 * for example, 513 becomes 16 + 1 = 17.
	 */
	public void setBackupLost() {
		curState  = curState & ~(BACKUP_NORMAL);
		curState  = curState & ~(BACKUP_UNKNOWN);
		curState = curState | BACKUP_LOST;
		backupLostAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" backupLost");
		
	}
	public void setBackupUnknown() {
		curState  = curState & ~(BACKUP_NORMAL);
		curState  = curState & ~(BACKUP_LOST);
		curState = curState | BACKUP_UNKNOWN;
		backupUnknownAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" backupUnknown");
	}

	public long getBackupNormalAt() {
		return backupNormalAt;
	}
	
	public void setBackupNormal() {
		curState  = curState & ~(BACKUP_LOST);
		curState  = curState & ~(BACKUP_UNKNOWN);
		curState = curState | BACKUP_NORMAL;
		backupNormalAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" backupNormal");
		
	}

	public long getMainLostAt() {
		return mainLostAt;
	}
	
	/**
	 * Clears all three other main bits before setting MAIN_LOST, so the backup and immobilized
	 * bits survive; mainLostAt feeds getOnBackupBatteryPeriod.
	 */
	public void setMainLost() {
		curState = curState & ~(MAIN_NORMAL);
		curState = curState & ~(MAIN_LOW);
		curState = curState & ~(MAIN_UNKNOWN);
		curState = curState | MAIN_LOST;
		mainLostAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" mainLost");
	}

	public long getMainLowAt() {
		return mainLowAt;
	}
	
	
	public void setMainLow() {
		curState = curState & ~(MAIN_NORMAL);
		curState = curState & ~(MAIN_LOST);
		curState = curState & ~(MAIN_UNKNOWN);
		curState = curState | MAIN_LOW;
		mainLowAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" mainLow");
	}

	public long getMainNormalAt() {
		return mainNormalAt;
	}
	
	public void setMainNormal() {
		curState = curState & ~(MAIN_LOW);
		curState = curState & ~(MAIN_LOST);
		curState = curState & ~(MAIN_UNKNOWN);
		curState = curState | MAIN_NORMAL;
		mainNormalAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" mainNormal");
	}
	/**
	 * Clears the other main bits the same way, and is also what the constructor uses to start the
	 * main group.
	 */
	public void setMainUnknown() {
		curState = curState & ~(MAIN_LOW);
		curState = curState & ~(MAIN_LOST);
		curState = curState & ~(MAIN_NORMAL);
		curState = curState | MAIN_UNKNOWN;
		mainUnknownAt = GTCommon.getCurTimeUTCms();
		logger.debug(vtuId +" mainUnknown");
	}
	public float getBackupLowThers() {
		return backupLowThers;
	}

	public void setBackupLowThers(float backupLowThers) {
		this.backupLowThers = backupLowThers;
	}

	public float getMainLowThers() {
		return mainLowThers;
	}

	public void setMainLowThers(float mainLowThers) {
		this.mainLowThers = mainLowThers;
	}

	public float getMainLostThers() {
		return mainLostThers;
	}

	public void setMainLostThers(float mainLostThers) {
		this.mainLostThers = mainLostThers;
	}

	public float getMaxOnBackupHrs() {
		return maxOnBackupHrs;
	}

	public void setMaxOnBackupHrs(float maxOnBackupHrs) {
		this.maxOnBackupHrs = maxOnBackupHrs;
	}

	public long getBackupUnknownAt() {
		return backupUnknownAt;
	}

	public long getMainUnknownAt() {
		return mainUnknownAt;
	}
	
	public float getBackV() {
		return backV;
	}

	public void setBackV(float backV) {
		this.backV = backV;
	}

	public float getMainV() {
		return mainV;
	}

	/**
	 * Storing a main reading also refreshes latestTimeSt, the last-heard cell in toStringHtml;
	 * setBackV does not refresh it.
	 */
	public void setMainV(float mainV) {
		this.mainV = mainV;
		this.latestTimeSt = GTCommon.getCurTimeUTCms();
	}
	
	// If there is shutdown then return how much time of system has been off
	public long getShutdownPeriod() {
		// A loss counts only if it happened after the last normal backup event, or after
		// monitoring began if backup was never normal. For example, with monitoring started at
		// 1000, backup lost at 5000 and never normal, 5000 > 1000 and the result is now minus
		// 5000; a later setBackupNormal at 6000 makes the result 0.
		long cmpr = backupNormalAt==-1?monitorStartedAt:backupNormalAt;
		if (backupLostAt > cmpr ) {
			return GTCommon.getCurTimeUTCms() - backupLostAt;
		}
		return 0;
	}
	// If there is lost on main than this will return how much time back up battery has been used
	public long getOnBackupBatteryPeriod() {
		// The same rule applies to the main supply: the time since mainLostAt is returned only
		// while that loss is newer than the last normal main event.
		long cmpr = mainNormalAt == -1?monitorStartedAt:mainNormalAt;
		if (mainLostAt > cmpr) {
			return GTCommon.getCurTimeUTCms() - mainLostAt;
		}
		return 0;
	}
	/**
	 * Each main part ends with a comma and the mobilization part begins with one; durations are
	 * divided from milliseconds down to seconds before formatting.
	 */
	public String toString() {
		String curStateStr = "";				
		if (ifMainOn()) 
			curStateStr += "Main Normal(" +mainV + "),";
		if (ifMainLow()) 
			curStateStr += "Main Low(" + mainV + "),";
		if (ifMainLost()) 
			curStateStr += "Main Lost(" + GTCommon.getFormattedDate(mainLostAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + "),";
		if (ifBackupOn()) 
			curStateStr += "Backup Normal("+ backV + ")";
		if (ifBackupLost()) 
			curStateStr += "Backup Lost(" + GTCommon.getFormattedDate(backupLostAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + ")";
		if (ifImmobilized())
			curStateStr += ",Immobilized(" +  GTCommon.getFormattedDate(immobilizedAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + ")";
		else 
			curStateStr += ",Mobilized(" + GTCommon.getFormattedDate(mobilizedAt,GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + ")";
		
		String ret = curStateStr;
		// When both supplies are lost, the shutdown time is reported instead of the backup-battery
		// time.
		if (ifMainLost() && ifBackupLost())
			ret += ". Shutdown for " + GTCommon.getFormattedDuration(this.getShutdownPeriod()/1000, GTCommon.DURATION_FORMAT_SHORT);
		else if (this.getOnBackupBatteryPeriod() > 0)
			ret += ". On backup battery for " + GTCommon.getFormattedDuration(this.getOnBackupBatteryPeriod()/1000, GTCommon.DURATION_FORMAT_SHORT);
		
		return ret;
	}
	
	
	/**
	 * Returns table cells without the surrounding row tags, for the caller to wrap.
	 */
	public String toStringHtml() {
		String curStateStr = "";		
		// Every path adds five cells before the immobilization cell, so the output has six cells
		// whether or not the unit is active.
		if (this.isActive()) {
			if (ifMainOn())
				curStateStr += "<td>Normal(" +mainV + ")</td>"; 
			else if (ifMainLow())
				curStateStr += "<td>Low(" + mainV + ")</td>";
			else if (ifMainLost()) 
				curStateStr += "<td>Lost(" + GTCommon.getFormattedDate(mainLostAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + ")</td>";
			else 
				curStateStr += "<td></td>";
			if (ifBackupOn()) 
				curStateStr += "<td>Normal("+ backV + ")</td>";
			else if (ifBackupLost()) 
				curStateStr += "<td>Lost(" + GTCommon.getFormattedDate(backupLostAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + ")</td>";
			else 
				curStateStr += "<td></td>";
			
			if (ifMainLost() && ifBackupLost())
				curStateStr += "<td>  Shutdown for " + GTCommon.getFormattedDuration(this.getShutdownPeriod()/1000, GTCommon.DURATION_FORMAT_SHORT) + "</td>";
			else if (this.getOnBackupBatteryPeriod() > 0)
				curStateStr += "<td> On backup battery for " + GTCommon.getFormattedDuration(this.getOnBackupBatteryPeriod()/1000, GTCommon.DURATION_FORMAT_SHORT) + "</td>";
			else 
				curStateStr += "<td></td>";
	
			curStateStr += "<td>" + GTCommon.getFormattedDate(latestTimeSt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + "</td>";
			curStateStr += "<td>" + isConfigured() + "</td>";
		} else {
			curStateStr += "<td></td><td></td><td></td><td></td><td></td>";
		}
		if (ifImmobilized())
			curStateStr += "<td> Imm:" +  GTCommon.getFormattedDate(immobilizedAt, GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + "</td>";
		else 
			curStateStr += "<td> Mob:" + GTCommon.getFormattedDate(mobilizedAt,GTConstants.FMT_DATETIME_DDMMYY_24_HR_MIN_SEC, null) + "</td>";
		return curStateStr;
	}

	/**
	 * Compares the argument's regNo against this one, so sorting puts later registration numbers
	 * in string order first; both regNo values must be non-null.
	 */
	public int compareTo(VTUState vs) {
		return vs.getRegNo().compareTo(regNo);
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

}
