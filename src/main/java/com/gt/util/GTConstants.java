/*
 * Shared static settings for the utility package: halt, speed and voltage thresholds; maximum time
 * spans for each report, mostly in hours; schedule-frequency and operation codes; user role names;
 * date and number format patterns; and output format codes. Most fields are public static but not
 * final, so any code can reassign one at runtime and every later reader sees the new value. Only
 * the dashboard and output-format fields at the end are final.
 */
package com.gt.util;

public class GTConstants {
	public static String DEFAULT_WEBAPP = "GTWeb";
	public static String GT_VERSION = "1_96";

	public static String OUR_COMPANY_NAME = "Geotrackers";
	public static int OUR_COMPANY_ID = 1; // Our company is always assumed to be 1

    public static enum ONLINE_ALERT_CATEGORY{ALL, SOS, NON_SOS}

    /**
     * The short and idle halt limits are 180 seconds each, and the plain halt limit is 300.
     */
    public static int DEF_SHORT_HALT_LIMIT_SEC  = 3*60; //IN SEC
    public static int DEF_IDLE_HALT_LIMIT_SEC   = 3*60;
    public static int DEF_HALT_LIMIT_SEC        = 5*60;
    public static int DEF_SPEED_LIMIT           = 50; //KMPH
    /**
     * The two main-supply limits form a pair, 12.1 above 9.0. The backup limit, 3.71, is on a much
     * smaller scale.
     */
    public static float MIN_MAIN_LOW_VOLTS      = 12.1f;
	public static float MIN_MAIN_LOST_VOLTS		= 9.0f;
    public static float MIN_BACK_LOW_VOLTS      = 3.71f;
    public static int DEF_HARD_BRAKING_SPEED_DIFF = 50; //KMPH
    public static int DEF_OVER_SPEED_TIME_SEC      = 45; //In seconds
    /**
     * 60*2 gives 120 seconds.
     */
    public static int minDurationSec            = 60*2; //2 minutes

    public static String VH_TYPE_SHIP = "ship";

	/**
	 * The L suffix makes each product a long from the start. 24L*31 is 744.
	 */
	public static long VMR_MAX_HRS 		= 24L*31;		//31 Days
	public static long VDR_MAX_HRS 		= 24L*31;		//31 Days
	public static long VSR_MAX_HRS 		= 24L*31;		//31 Days(744 hours)
	/**
	 * Holds 24L*3 = 72, the same hours-style product as its neighbours.
	 */
	public static long VSR_MAX_DAYS_LIMIT   = 24L*3;
	public static long VFR_MAX_HRS 		= 24L*31;		//31 Days
	public static long VTER_MAX_HRS		    = 24L*31;		//Dont expose this.
    /**
     * 24L*7 is 168, a quarter of the 744 allowed for a single vehicle.
     */
    public static long VTER_MAX_ALL_VEHICLE_LIMIT = 24L*7;		//Dont expose this.
    /**
     * 24L*14 is 336.
     */
    public static long TRIP_HISTORY_MAX_HRS =  24L*14;
	public static long ARRIVAL_MAX_HRS		= 24L*31;		//Dont expose this.
	public static long VICINITY_MAX_HRS 	= 24L*31;		//Dont expose this.
	public static long DRYRUN_MAX_HRS		= 24L*31;		//Dont expose this.
	public static long ROUTEREPORT_MAX_HRS	= 24L*100;		//(2400 hours)
    public static long AUTOTRIP_MAX_HRS     = 24L*3;    //Dont expose this.
	public static long SCB_DEFAULT_DUR		= 31L*24;		//in hours
	/**
	 * 198 hours is 8.25 days.
	 */
	public static long COMPARSION_DEFAULT_DUR = 198L;	    //in hours
	/**
	 * The plain literal 744 equals the 24L*31 used above.
	 */
	public static long NEW_COMPARISON_MAX_HRS = 744;
	/**
	 * The int product 24*3 = 72 is widened to long on assignment.
	 */
	public static long EXCEPTION_REPORT_MAX_HRS = 24*3;
	public static long DY_SCH_REPORT_MAX_HRS = 24L*31;
	/**
	 * This one is in milliseconds, not hours: 31*2*24*60*60*1000 = 5,356,800,000. That is past the
	 * int maximum of 2,147,483,647, so the leading 31L is what keeps the multiplication in long.
	 */
	public static long TRIP_MAX_LIMIT = 31L * 2 *24*60*60L*1000L;  //For 2 months
	public static long IMAGE_REPORT_MAX_HRS = 24*7;
	
	public static int SCB_COLUMN_LIMIT = 24;
	
	/**
	 * The frequency codes are distinct ints from 0 to 4, ordered by growing interval.
	 */
	public static int HOURLY	= 0;
	public static int DAILY		= 1;
	public static int WEEKLY	= 2;
	public static int BIMONTHLY	= 3;
	public static int MONTHLY	= 4;
	
	public static int RS_WEEKS_RANGE = 4;
	public static int RS_MONTHS_RANGE = 1;
	
	
	/**
	 * The role values are literal strings in mixed case styles, so the exact text matters wherever
	 * they are matched.
	 */
	public static String USER_ROLE_DEMO		= "demo";
	public static String USER_ROLE_DATAENTRY		= "DataEntry";
    public static String USER_ROLE_NORMAL = "HttpInvoker";
	public static String USER_ROLE_SUPERADMIN		= "sadmin";
	public static String USER_ROLE_CLIENTADMIN 	= "uadmin";

    //Date formats
    public static String FMT_STR_LAT_LNG = "##.0000";
    /**
     * The patterns use SimpleDateFormat letters. HH is the 0–23 hour, hh is the 1–12 hour paired
     * with a for AM/PM, MM is the month and mm the minute, and z appends the time-zone name.
     */
    public static String FMT_DATE_YYYYMMDD = "yyyyMMdd";
    public static String FMT_DATE_DD      = "dd";
    public static String FMT_TIME_24_HR   = "HH";
    public static String FMT_TIME_MINUTES = "mm";
    public static String FMT_DATETIME_DDMMYYYY_24_HR_MIN = "dd/MM/yyyy HH:mm";
	public static String FMT_DATE_DDMMYYYY 			  = "dd/MM/yyyy";
    public static String FMT_DATE_MMDDYY = "MMddyy";
    public static String FMT_DATETIME_YYYY_MM_DD_24_HR_MIN = "yyyy_MM_dd_HH_mm";
	/**
	 * The | and , are not pattern letters, so they are copied into the output as literal text.
	 */
	public static String FMT_DD_MONTH_12_HR_MIN_AMPM = "dd MMM | hh:mm a";
    public static String FMT_TIME_12_HR_MIN_AMPM_NO_TZ = "hh:mm a";

	/**
	 * The separators here are colons, and the zone is appended after the year.
	 */
	public static String FMT_DATE_DD_MM_YYYY			= "dd:MM:yyyy z";
    public static String FMT_EEE_DDMMYY = "EEE dd/MM/yy z";
	
	public static String FMT_TIME_24_HR_MIN			  = "HH:mm z";
	public static String FMT_TIME_24_HR_MIN_NO_TZ     = "HH:mm";

	public static String FMT_DATETIME_DDMMYYYY_24_HR_MIN_SEC = "dd/MM/yyyy HH:mm:ss z";
    public static String FMT_DATETIME_DDMMYY_24_HR_MIN_SEC = "dd/MM/yy HH:mm:ss z";
	public static String FMT_DATE_TIME_12_HR_MIN_AMPM = "dd,hh:mm a z";
	public static String FMT_TIME_12_HR_MIN_AMPM = "hh:mm a z";
	public static String FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ = "dd/MM/yyyy HH:mm z";
    public static String FMT_DATETIME_DDMMYYYY_12_HR_MIN_AMPM = "dd/MM/yyyy hh:mm a z";
    public static String FMT_DATETIME_DDMMYY_12_HR_MIN_AMPM = "dd/MM/yy hh:mm a z";

    public static String FMT_DATE_DDMMYY = "dd/MM/yy z";
    public static String FMT_DATE_DDMMYYYY_TZ = "dd/MM/yyyy z";
    public static String FMT_DATE_TIME_24_HR_MIN = "dd,HH:mm z";
    public static String FMT_TIME_24_HR_MIN_SEC_TZ = "HH:mm:ss z";
    public static String FMT_MONTH_DD_YYYY_12_HR_MIN_AMPM = "MMM, dd yyyy hh:mm a z";
    public static String FMT_MONTH_DD_YYYY_12_HR_MIN_SEC_AMPM = "MMM, dd yyyy hh:mm:ss a z";
    public static String FMT_DATETIME_DDMMYYYY_12_HR_MIN_SEC_AMPM = "dd/MM/yyyy hh:mm:ss a z";
    /**
     * Gives year-first, 24-hour output with three-digit milliseconds (SSS), followed directly by
     * the zone with no space.
     */
    public static String FMT_DATETIME_DDMMYYYY_12_HR_MIN_SEC_MILLISEC = "yyyy-MM-dd HH:mm:ss.SSSz";

    public static String FMT_TIME_12_HR_MIN_SEC_AMPM_NO_TZ = "hh:mm:ss a";


    public static String FMT_DATETIME_DDMMYY_12_HR_MIN_SEC_AMPM = "dd/MM/yy hh:mm:ss a";


    //Create/Update
    public static int ADD_OPERATION = 1;
    /**
     * The operation codes run 1, 2, 3 for add, update and delete.
     */
    public static int UPDATE_OPERATION = 2;
    public static int DELETE_OPERATION = 3;
    public static int SERVER_RESTART_ALERTING_DAYS = 2;
    /**
     * 10*60*1000 is 600,000 ms, or ten minutes, the same value as the cleanup frequency below.
     */
    public static int USER_SESSION_TIMEOUT_MILLIS = 10*60*1000;

    public static int SESSION_CLEANUP_FREQUENCY_MILLIS = 10*60*1000;

    //ScanPoint
    public static String SCAN_IN = "in";
    public static String SCAN_OUT = "out";
    public static String SCAN_IGNORE = "ignore";
    public static String ENABLE_STR    = "Enabled";
    public static String DISABLE_STR    = "Disabled";



	//Dashboard details
	public static final String  DASHBOARD_FILE_PATH = "/usr/gt/cache/dashboard/";
	public static final int     DASHBOARD_START_YEAR = 2007;
    /**
     * Being static final ints set from literals, these are compile-time constants and can serve as
     * switch case labels. The non-final ints above cannot.
     */
    public static final int FORMAT_CSV = 0;
    public static final int FORMAT_HTML = 1;
    public static final int FORMAT_PRINT_HTML = 2;
    public static final int FORMAT_XLS = 3;

}
