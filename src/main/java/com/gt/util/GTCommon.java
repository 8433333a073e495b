/*
 * Static helpers used across the application for direction and great-circle distance between
 * coordinates, duration and time-zone-aware date formatting and parsing, text escaping, file and
 * properties I/O, a marker file that flags the server as not live, fields packed into
 * underscore-separated XML file names, a 16-bit CRC, spreading daily ignored periods over a date
 * range, and a route lookup over HTTP that yields a Navigation. There is no instance state, and
 * every member is static. The date helpers build on each other: getMonthList and the
 * ignored-period expansion format through getFormattedDate, and the file-name date reader parses
 * through convertDateStr2Millisec.
 */
package com.gt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jboss.logging.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class GTCommon {
    public static Logger  logger = Logger.getLogger(GTCommon.class);
    public static TimeZone UTC_TZ = TimeZone.getTimeZone("UTC");
    /**
     * Path of the marker file. While it exists, checkLiveFile() reports false, so creating it
     * takes the server out of the live state.
     */
    public static String LIVEFILE = System.getProperty( "jboss.server.home.dir" ) + "/gtnotlive"; 
    /**
     * Selects the unit labels in getFormattedDuration. Any value other than DURATION_FORMAT_LONG
     * gives the short one-letter labels.
     */
    public static final int DURATION_FORMAT_LONG = 1;
    public static final int DURATION_FORMAT_SHORT = 2;


    /**
     * Greedy groups capture the text before the day field, between day and month, and after the
     * month. getFormattedDate uses them to swap the day and month fields.
     */
    static Pattern ddMMPattern = Pattern.compile("(.*)dd(.*)MM(.*)");

    /**
     * Works on the raw degree differences between the two points and passes them to the
     * two-argument overload.
     */
    public static float angle(float lat1, float lon1, float lat2, float lon2){
        float dlat = lat2 - lat1;
        float dlon = lon2 - lon1;

        return angle(dlat, dlon);
    }

    /**
     * atan2(dlon, dlat) measures from north toward east, and the branches remap it so that angles
     * run the other way from north into [0, 360). For example, dlat=1 and dlon=1 gives 45° and
     * then 315, while dlat=1 and dlon=-1 gives -45° and then 45. When dlat is zero, atan2 is not
     * used: an eastward dlon gives 270, and anything else, including no movement at all, gives 90.
     */
    public static float angle(float dlat, float dlon){
        float angle = 0;

        if(dlat != 0){
            angle = (float)Math.atan2(dlon, dlat);
            angle = (float)rad2deg(angle);

            if(angle > 0){
                angle = 360 - angle;
            }else{
                angle = -angle;
            }
        }else if (dlon > 0){
            angle = 270;
        }else{
            angle = 90;
        }

        return angle;
    }


    /**
     * Returns kilometres along the sphere. For example, two points one degree of latitude apart on
     * the same meridian give acos(cos 1°) = 0.01745 rad, times 6378, which is about 111.3 km.
     */
    public static float distance(float lat1,
                                 float lon1,
                                 float lat2,
                                 float lon2){
        double a1 = deg2rad(lat1);
        double b1 = deg2rad(lon1);

        double a2 = deg2rad(lat2);
        double b2 = deg2rad(lon2);

        // spherical law of cosines on an earth radius of 6378 km
	double cosCentralAngle = ((Math.cos(a1) * Math.cos(b1) * Math.cos(a2) * Math.cos(b2)) + (Math.cos(a1) * Math.sin(b1) * Math.cos(a2) * Math.sin(b2))
		                     + (Math.sin(a1) * Math.sin(a2)));
	double centralAngle= Math.acos(cosCentralAngle);
	float distance = (float)(centralAngle*6378);
	// Rounding can push the cosine slightly above 1 for identical or very close points, and acos
	// then yields NaN. Such results are reported as 0 km instead.
	if (Float.isNaN(distance) || Float.isInfinite(distance))
        {
        	distance=0;
        }
        	
         return Math.abs(distance);
    }


    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
    
    
    /**
     * Under 30 seconds, the result is the raw seconds with a "sec" label. Otherwise the value is
     * rounded to whole minutes and split into days, hours and minutes, and zero parts are left
     * out. For example, 3700 s gives 61.67, which rounds to 62 minutes, and the long format gives
     * "1 hrs 2 mins ". Every part keeps a trailing space.
     */
    public static  String getFormattedDuration (long timeInSec, int formatType) {
    	String dStr;
    	String hStr;
    	String mStr;
    	if (formatType == DURATION_FORMAT_LONG) {
    		dStr = "days";
    		hStr = "hrs";
    		mStr = "mins";
    	} else {
    		dStr = "d";
    		hStr = "h";
    		mStr = "m";
    	}
    	StringBuffer sb = new StringBuffer();
    	
    	if (timeInSec < 30) {
    		sb.append(timeInSec + " sec");
    	} else {
    		// Rounding to the nearest minute means 30 s already counts as 1 minute, so this branch
    		// never yields an empty string.
    		int durationMins = (int)Math.round((float)timeInSec/60.0);
        	int days = durationMins/(60*24);
        	int hr = (durationMins%(60*24))/60;
        	int min = (durationMins%(60*24))%60;
            if (days > 0) {
            	sb.append(days + " " + dStr + " ");
            }
            if (hr > 0) {
            	sb.append(hr + " " +hStr + " ");
            }
            if (min > 0) {
            	sb.append(min + " " +mStr + " ");
            }
            	
    	}
        return sb.toString();
    }
    
    /**
     * Calendar.getTimeInMillis() is epoch milliseconds, which does not depend on the default time
     * zone, so no zone needs to be set here.
     */
    public static long getCurTimeUTCms() {
      	Calendar cal = Calendar.getInstance();
    	return cal.getTimeInMillis();  // default UTC
    	
    }
    
    /**
     * Replaces every character above 127 and the characters ", < and > with a decimal numeric
     * character reference, for example 'é' becomes "&#233;". All other characters are copied
     * unchanged.
     */
    public static String encodeHTML(String s)
    {
        StringBuffer out = new StringBuffer();
        for(int i=0; i<s.length(); i++)
        {
            char c = s.charAt(i);
            if(c > 127 || c=='"' || c=='<' || c=='>')
           {
              out.append("&#"+(int)c+";");
            }
            else
            {
              out.append(c);
            }
        }
        return out.toString();
    }
    
    /**
     * Replaces characters above 127, both quote marks, and CR and LF with '%' plus at least two
     * lowercase hex digits. For example '"' becomes "%22" and a newline becomes "%0a". A character
     * above 255 produces more than two digits, for example U+20AC becomes "%20ac".
     */
    public static String encodeForJS(String s)
    {
        StringBuffer out = new StringBuffer();
        for(int i=0; i<s.length(); i++)
        {
            char c = s.charAt(i);
            if(c > 127 || c=='"' || c=='\'' || c=='\n' || c=='\r')
           {
              out.append("%"+String.format("%02x",(int)c));
            }
            else
            {
              out.append(c);
            }
        }
        return out.toString();
    }
    
    /**
     * An existing file is returned as it is. Otherwise missing parent directories are created
     * before the file itself. The method returns null when createNewFile() reports false or when
     * any exception occurs, and the stack trace goes to standard output.
     */
    public static File createFile(String filename)
    {
    	try
    	{
    		File f = new File(filename);
    		if(f.exists())
    			return f;
    		File dirs = new File(f.getParent());
    		dirs.mkdirs();
    		if(!f.createNewFile())
    		{
    			return null;
    		}
    		return f;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace(System.out);
    		return null;
    	}
    }
    
    public static boolean checkLiveFile()
    {
    	return checkLiveFile(LIVEFILE);
    }
    
    public static void createLiveFile()
    {
    	createLiveFile(LIVEFILE);
    }
    
    public static void removeLiveFile()
    {
    	removeLiveFile(LIVEFILE);
    }
    
    
    /**
     * Returns true only when the marker file is absent, so the meaning is inverted compared with
     * the file's presence.
     */
    public static boolean checkLiveFile(String fl)
    {
    	File file = new File(fl);
    	return !file.exists();
    }
    
    /**
     * Writes a single newline so that the marker exists. Nothing is done if it is already there,
     * and failures are only printed.
     */
    public static void createLiveFile(String fl)
    {
    	File file = new File(fl);
    	if(!file.exists())
    	{
    		try
    		{
	    		FileOutputStream fos = new FileOutputStream(file);
	    		fos.write('\n');
	    		fos.close();
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
    public static void removeLiveFile(String fl)
    {
    	File file = new File(fl);
    	if(file.exists())
    	{
    		file.delete();
    	}
    }
    
    /**
     * Returns -1 when either argument is null or when parsing throws. When tz is null, the format
     * is read in the JVM default zone. For example, "20160101" with "yyyyMMdd" and UTC gives
     * 1451606400000.
     */
    public static long convertDateStr2Millisec(String dateStr, String formatStr, TimeZone tz) {
        long dateMS = -1;

        try {
            if (dateStr == null || formatStr == null) {
                return dateMS;
            }
            SimpleDateFormat  dateTimeFormat = new SimpleDateFormat(formatStr);

            Calendar cal = Calendar.getInstance();
            if(tz != null)
            {
            	cal.setTimeZone(tz);
            	dateTimeFormat.setTimeZone(tz);
            }

            Date actDate = dateTimeFormat.parse(dateStr);
            cal.setTime(actDate);

            dateMS = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

       return dateMS;
    }
    
    /**
     * Returns null for an input of exactly 0 ms, for a null format, or when formatting throws.
     * When no zone is given, the default zone is used and the day/month swap below is skipped.
     */
    public static String getFormattedDate(long timeInMillis, String formatStr, TimeZone tz) {
        String dateStr = null;

        try {
            if (timeInMillis == 0 || formatStr == null) {
                return dateStr;
            }
            SimpleDateFormat dateTimeFormat = null;

            Calendar cal = Calendar.getInstance();

            if(tz != null)
            {

	            // these zones show the month before the day
	            if(tz.getID().startsWith("America") || tz.getID().startsWith("US") || tz.getID().indexOf("QATAR") != -1 || tz.getID().indexOf("Qatar") != -1)
	            {
	            	Matcher m = ddMMPattern.matcher(formatStr);
	            	// The group checks stop the swap inside month-name fields. For "dd/MM/yyyy
	            	// HH:mm", the groups are "", "/" and "/yyyy HH:mm", which gives "MM/dd/yyyy
	            	// HH:mm". For "dd MMM yyyy", group 2 is " M", so the format is kept as it is.
	            	if(m.matches() && !m.group(2).endsWith("M") && !m.group(3).startsWith("M"))
	            	{
	            		formatStr = m.group(1)+"MM"+m.group(2)+"dd"+m.group(3);
	            	}
	            }	            
	            dateTimeFormat = new SimpleDateFormat(formatStr);
            	cal.setTimeZone(tz);
            	dateTimeFormat.setTimeZone(tz);
            }
            else
                dateTimeFormat = new  SimpleDateFormat(formatStr);

            cal.setTimeInMillis(timeInMillis);

            dateStr = dateTimeFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

       return dateStr;
    }
    
    /**
     * Finds today's midnight in tz, or in the default zone, and adds 24 h minus one second. For
     * example, UTC midnight 1451606400000 gives 1451692799000, which is 23:59:59.000.
     */
    public static long getCurrentDatesEndTimeMS(TimeZone tz) { // returns current dates 23:59:59 time in millis
    	Calendar cal;
      if(tz != null)
    	  cal = Calendar.getInstance(tz);
      else
    	  cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      long endTimeMS=cal.getTimeInMillis()+1000L*3600L*24L -1000L;	
      return endTimeMS;
      
    } 
    
    /**
     * Same midnight computation as getCurrentDatesEndTimeMS, returned without any offset.
     */
    public static long getCurrentDatesStartTimeMS(TimeZone tz) { // returns current dates 00:00 time in millis
    	Calendar cal;
      if(tz != null)
    	  cal = Calendar.getInstance(tz);
      else
    	  cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      long startTimeMS = cal.getTimeInMillis(); 
      return startTimeMS;
    }
    
    /**
     * Copies the file line by line to out, ending each line with the writer's line separator. The
     * file is read with the platform default charset. An IOException is printed, and lines already
     * written stay in out. The writer is neither flushed nor closed here.
     */
    public static void copyContents(File aFile, PrintWriter out)
    {
        StringBuffer contents = new StringBuffer();

        try {
          BufferedReader input =  new BufferedReader(new FileReader(aFile));
          try {
            String line = null; //not declared within while loop

            //Returns:
            //    A String containing the contents of the line, not including any line-termination characters, or null if the end of the stream has been reached
            while(( line = input.readLine()) != null) {

        	  out.write(line);
        	  out.println();
            }
          }
          finally {
            input.close();
          }
        }
        catch (IOException ex) {
          ex.printStackTrace();
        }
    }
    
    /**
     * External general and parameter entities, XInclude and entity expansion are switched off
     * before the builder is created. A configuration error or malformed XML logs the problem and
     * returns null.
     */
    public static Document parseFile(File xmlfile)
	{
		Document doc = null;
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setIgnoringElementContentWhitespace(true);
		// Create document builder
		DocumentBuilder docBuilder;
		try
		{
			// do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setXIncludeAware(false);
			docBuilderFactory.setExpandEntityReferences(false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			logger.error("Wrong parser configuration: " + e.getMessage());
			return null;
		}
		// Parse input file;
		try
		{
			doc = docBuilder.parse(xmlfile);
		}
		catch (SAXException e)
		{
			logger.error("Wrong XML file structure: " + e.getMessage());
			return null;
		}
		catch (IOException e)
		{
			// Nothing is returned here, so control falls through to the final return with doc
			// still null.
			logger.error("Could not read source file: " + e.getMessage());
		}
		return doc;
	}
    
    /**
     * Compares the two comma-separated lists as sets, so order and repeated entries are ignored,
     * for example "a,b,a" equals "b,a". Parts are not trimmed, so "a, b" differs from "a,b". Two
     * nulls compare equal. Null against "" gives false, because "" splits into one empty element.
     */
    public static boolean compareStringWithComma(String s1, String s2) {
    	Set<String> ts1 = new HashSet<String>();
    	Set<String> ts2 = new HashSet<String>();
    	if(s1 != null) {
    		String[] strArray = s1.split(",");
    		for(int i=0; i < strArray.length; i++) {
    			ts1.add(strArray[i]);
    		}
    	}
    	
    	
    	if(s2 != null) {
    		String[] strArray = s2.split(",");
    		for(int i=0; i < strArray.length; i++) {
    			ts2.add(strArray[i]);
    		}
    	}
    	if((ts1.size() == ts2.size()) && (ts1.containsAll(ts2)))
    		return true;
    	else
    		return false;
    }

    /**
     * Splits on spaces, commas and semicolons and drops empty tokens. For example "a; b,,c"
     * becomes "a,b,c". A null or empty input gives "".
     */
    public static String getTokenizedStringWithComma(String s) {
    	String tokenizedStr = "";

    	 if(s != null && s.length() > 0) {
    		 StringTokenizer st = new StringTokenizer(s," ,;");
    		 tokenizedStr = "";
    		int count = 1;
    		int totCount = st.countTokens(); 
    		 while(st.hasMoreTokens()) {
    			 tokenizedStr += st.nextToken();
    			 if(count < totCount)
    				 tokenizedStr += ",";  // add comma (,) only between tokens not at the end
    			 count++;
    		 } 
    	 }
    	 return tokenizedStr;
    }
    
    /**
     * Returns the text before the first underscore, or "" when there is no underscore.
     */
    public static String getXMLFNameVhRegNo(String xmlFileName) { // Expected fileName in format VEHICLEREGNO_SCHEDULEID_DATEOFVEHICLEPLYING_TRIPID
    	String vhRegNo = "";
    	if(xmlFileName.contains("_"))
    		vhRegNo = xmlFileName.substring(0, xmlFileName.indexOf("_"));
    	return vhRegNo;
    }
    
    /**
     * Reads the third underscore-separated field as yyyyMMdd in the default zone. For example
     * "AB12_45_20160101_7" gives local midnight of 1 January 2016. The result is 0 when fewer than
     * three underscores are present, and -1 when the field does not parse.
     */
    public static long getXMLFNameDateMilliSec(String xmlFileName) { // Expected fileName in format VEHICLEREGNO_SCHEDULEID_DATEOFVEHICLEPLYING_TRIPID
    	long dateMilliSec = 0;
    	if(xmlFileName.contains("_")) {
    		String removedVhRegNoFName = xmlFileName.substring(xmlFileName.indexOf("_") +1);
    		if(removedVhRegNoFName.contains("_")) {
    			String removedSchIdFName = removedVhRegNoFName.substring(removedVhRegNoFName.indexOf("_") +1);
    			if(removedSchIdFName.contains("_")) {
    				String dateStr =  removedSchIdFName.substring(0, removedSchIdFName.indexOf("_"));
    				dateMilliSec = GTCommon.convertDateStr2Millisec(dateStr, "yyyyMMdd", null);
    			}
    		}
    	}
    	return dateMilliSec;
    }
    
    /**
     * Reads the second field as an int, for example "AB12_45_20160101_7" gives 45. The result is
     * -1 when fewer than two underscores are present or when the field is not numeric.
     */
    public static int getXMLFNameSchId(String xmlFileName) { // Expected fileName in format VEHICLEREGNO_SCHEDULEID_DATEOFVEHICLEPLYING_TRIPID
    	int schId = -1;
    	if(xmlFileName.contains("_")) {
    		String removedVhRegNoFName = xmlFileName.substring(xmlFileName.indexOf("_") +1);
    		if(removedVhRegNoFName.contains("_")) {
    			String schIdStr =  removedVhRegNoFName.substring(0, removedVhRegNoFName.indexOf("_"));
    			try {
    				schId = Integer.parseInt(schIdStr);
    			} catch(Exception e) {
    				logger.error("Problem in parsing schId.");
    			}
    		}
    	}
    	return schId;
    }
    
    /**
     * Appends the system line separator after every line, including the last, so an empty file
     * gives "". After an IOException, the text read so far is returned.
     */
    public static String getContents(File aFile) {
        StringBuffer contents = new StringBuffer();

        try {
          BufferedReader input =  new BufferedReader(new FileReader(aFile));
          try {
            String line = null; //not declared within while loop

            //Returns:
            //    A String containing the contents of the line, not including any line-termination characters, or null if the end of the stream has been reached
            while(( line = input.readLine()) != null) {

              contents.append(line);
              contents.append(System.getProperty("line.separator"));
            }
          }
          finally {
            input.close();
          }
        }
        catch (IOException ex) {
          ex.printStackTrace();
        }

        return contents.toString();
      }

    /**
     * A null array gives "-", and an empty array gives "". For example {"a","b"} with "|" gives
     * "a|b".
     */
    public static String joinStringWithSeparator(String[] strArr, String separator) {
        String joinedStr = "-";
        if (strArr != null) {
            joinedStr = "";
            for (int i = 0; i < strArr.length; i++) {
                joinedStr += strArr[i];
                if (i < strArr.length - 1) {
                    joinedStr += separator;
                }
            }
        }

        return joinedStr;
    }
    
    /**
     * Steps forward one calendar month at a time from startTime while the step stays at or before
     * endTime, labelling each step "MMM-yy" in tz with default-locale month names. For example, 1
     * Jan 2016 to 10 Mar 2016 gives Jan-16, Feb-16 and Mar-16.
     */
    public static List<String> getMonthList(long startTime, long endTime, TimeZone tz) {
        List<String> monthSList = new ArrayList<String>();
        long nextMonth = 0;
        for (long monthStart = startTime; monthStart <= endTime;) {
	
            Calendar cal = Calendar.getInstance(tz);
            cal.setTimeInMillis(monthStart);

            long monthsMS = cal.getTimeInMillis();
        	String str = GTCommon.getFormattedDate(monthsMS, "MMM", tz) + "-" + GTCommon.getFormattedDate(monthsMS, "yy", tz);
            monthSList.add(str);
            // Calendar clamps the day of month when it adds a month. For example, 31 Jan becomes
            // 29 Feb and then 29 Mar, so later steps keep the shorter day.
            cal.add(Calendar.MONTH, 1);
            nextMonth = cal.getTimeInMillis();
            monthStart = nextMonth;
        }
        return monthSList;
    }
    
    /**
     * Uses the default locale's pattern, including grouping separators, and DecimalFormat's
     * default half-even rounding. For example, 1234.5678 with a limit of 2 gives "1,234.57" in
     * English locales.
     */
    public static String getFormattedStr4DecimalValue(double value, int	decimalLimit) {
    	DecimalFormat df = new DecimalFormat();
       	df.setMaximumFractionDigits(decimalLimit);
    	return df.format(value);
    }
    
    /**
     * Returns false both when the file does not exist and when deletion fails.
     */
    public static boolean deleteFile(String fNameWithPath) {
    	boolean isDeleted = false;
    	try {
    		File f = new File(fNameWithPath);
    		if(f.exists()) {
    			isDeleted = f.delete();
    		}
    	} catch(Exception e) {
    		logger.error("Exception occured in deleteFile()" + e.getMessage());
    	}
    	return isDeleted;
    }
    
    /**
     * Returns true only after store() completes. Properties.store also writes the comment and a
     * timestamp line ahead of the entries.
     */
    public static boolean createPropertyFile(String propfNameWithPath, Properties props, String comment) {
    	boolean isCreated = false;
    	FileOutputStream outputStream = null;
    	try {
    		// When createFile returns null, the stream constructor throws. The catch below then
    		// logs the error and the result stays false.
    		File propFile = createFile(propfNameWithPath);
	        outputStream = new FileOutputStream(propFile);
	        props.store(outputStream, comment);
	        isCreated = true;
    	} catch(Exception e) {
    		logger.error("Exception occured in createPropertyFile()" + e.getMessage());
    	} finally {
    		try {
        		if(outputStream != null) {
        			outputStream.close();
        		}
        	} catch(Exception e) {
        		logger.error("Exception occured while closing FileOutputStream in createPropertyFile()" + e.getMessage());
        	}
    	}
    	return isCreated;
    }
    
    /**
     * Returns null both for a missing file and for any load error, so callers cannot tell the two
     * cases apart. The stream is always closed in the finally block.
     */
    public static Properties getPropObj4File(String fNameWithPath) {
    	Properties props = new Properties();
    	InputStream inputStream = null;
    	try {
    		File f = new File(fNameWithPath);
    		if(f.exists()) {
    			inputStream = new FileInputStream(f);
    			props.load(inputStream);
    		} else {
    			props = null;
    		}
    	} catch(Exception e) {
    		props = null;
    		logger.error("Exception occured in getPropObj4File()" + e.getMessage());
    	} finally {
    		try {
        		if(inputStream != null) {
        			inputStream.close();
        		}
        	} catch(Exception e) {
        		logger.error("Exception occured while closing InputStream getPropObj4File()" + e.getMessage());
        	}
    	}
    	return props;
    }
    
    /**
     * Produces " [ ClassName ] message" followed directly by the full printed stack trace.
     */
    public static String getStackTraceAsString(Exception exception) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.print(" [ ");
		pw.print(exception.getClass().getName());
		pw.print(" ] ");
		pw.print(exception.getMessage());
		exception.printStackTrace(pw);
		return sw.toString();
	}
    
    /**
     * Processes each byte of the platform-default encoding most significant bit first. In each
     * step, the register's top bit is XORed with the input bit, the register is shifted left, and
     * the polynomial is applied when the two bits differ. The value is returned as a signed short,
     * so results with bit 15 set come out negative.
     */
    public static short crc(String arg)
    {
        short crc = (short) 0xFFFF;          // initial value
        short polynomial = 0x1021;   // 0001 0000 0010 0001  (0, 5, 12) 

        byte[] bytes = arg.getBytes();

        for (byte b : bytes)
        {
            for (int i = 0; i < 8; i++)
            {
                boolean bit = ((b   >> (7-i) & 1) == 1);
                boolean c15 = ((crc >> 15    & 1) == 1);

                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }

        crc &= 0xffff;
        return crc;

    }
    
	/**
	 * Parses dateStr with the locale's DateFormat style (SHORT, MEDIUM and so on), then fixes the
	 * hour and minute with the seconds at zero. The result is 0 when parsing fails.
	 */
	public static long getTimeInMillis(int dateFormat, Locale locale, TimeZone tz, String dateStr, int hrs, int mins) {
		long dateMS = 0;

		try {
			SimpleDateFormat dtLocalizedfmt = (SimpleDateFormat) DateFormat
					.getDateInstance(dateFormat, locale);
			Date dtLocalized = dtLocalizedfmt.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(dtLocalized);
			// The calendar holds the parsed day's fields. Switching to tz keeps them, and the time
			// is computed from them in tz once the hour and minute are set, so the day stays the
			// one in dateStr.
			cal.setTimeZone(tz);
			cal.set(Calendar.HOUR_OF_DAY, hrs);
			cal.set(Calendar.MINUTE, mins);
			cal.set(Calendar.SECOND, 0);
			dateMS = cal.getTimeInMillis();
		} catch (ParseException pe) {
			logger.error("Exception in parsing dateStr in getTimeInMillis " + GTCommon.getStackTraceAsString(pe));
		}
		return dateMS;
	}
	
	
	/*
	 * This method will return idle periods with in the date range between sdtMS and edtMS.
	 */
	public static ArrayList<TimeSpan> getModifiedIgnoredPeriods(long sdtMS, long edtMS, ArrayList<TimeSpan> ignoredPeriods, TimeZone tz) {
		int i;
		// Each TimeSpan in ignoredPeriods holds millisecond offsets from local midnight. This
		// method turns them into absolute spans for each day from sdtMS onward and clips them to
		// the range. Zero-length periods are skipped. On the first day only, periods lying wholly
		// at or before sdtMS, or wholly at or after edtMS, are dropped.
		ArrayList<TimeSpan> modifiedIgnoredPeriods = new ArrayList<TimeSpan>();
		
		if(ignoredPeriods != null && ignoredPeriods.size() >= 0) {
			long oneDayMS = 24*60L*60*1000;
			long startIgnoredPeriodMS = 0;
			long endIgnoredPeriodMS = 0;
			int dayCount = 0;
			Calendar cal;
			if(tz != null)
				cal =  Calendar.getInstance(tz);
			else
				cal =  Calendar.getInstance();
			
			// Steps in fixed 24 h increments from sdtMS, and each step is moved back to its local
			// midnight. The loop runs to one day past edtMS, and spans lying wholly at or after
			// edtMS are then dropped by the final check.
			for(long currDateMS=sdtMS; currDateMS <= edtMS+oneDayMS; currDateMS += oneDayMS) {
				cal.setTimeInMillis(currDateMS);
			    cal.set(Calendar.HOUR_OF_DAY, 0);
			    cal.set(Calendar.MINUTE, 0);
			    cal.set(Calendar.SECOND, 0);
			    cal.set(Calendar.MILLISECOND, 0);
			    long ignoredDateMS  = cal.getTimeInMillis();
			    	
			    	for(i=0; i<ignoredPeriods.size(); i++) {
			    		TimeSpan ts = ignoredPeriods.get(i);
			    		// Absolute span for this day: midnight plus the stored offsets. An end
			    		// offset smaller than the start offset means the period crosses midnight.
			    		startIgnoredPeriodMS = ignoredDateMS + ts.getBTimeMS();
			    		endIgnoredPeriodMS = ignoredDateMS + ts.getETimeMS();
			    		//if idle period start and end are same, ignore those periods
			    		if(startIgnoredPeriodMS == endIgnoredPeriodMS)
			    			continue;
			    		//If selected date range is 01/01/2016 00:00:00 to 01/01/2016 05:00:00 and idle period is between 02:00:00 to 04:00:00
			    		//should not include such periods. Such time periods will occur when we take period of more than 1 day.
			    		if(dayCount == 0 && ((startIgnoredPeriodMS <= currDateMS && endIgnoredPeriodMS <= currDateMS) || ((startIgnoredPeriodMS >= edtMS && endIgnoredPeriodMS >= edtMS)))) {
						         logger.debug("Ignored period from " + getFormattedDate(startIgnoredPeriodMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz) + " to "
								+ getFormattedDate(endIgnoredPeriodMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz) + " is not in the user selected date range from "
								+ getFormattedDate(sdtMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz) + " to " + getFormattedDate(edtMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz));
			    			continue;
			    		}
			    		//Idle period start and end ranges are modified from day wise to date range wise. eg.
			    		//start: 01/01/2016 23:30:00 end: 02/01/2016 03:00:00
			    		//Add additional one day to above period. In the above example, end time will be 03/01/2016 03:00:00
			    		if(startIgnoredPeriodMS > endIgnoredPeriodMS || ((startIgnoredPeriodMS < currDateMS) && (endIgnoredPeriodMS > currDateMS))) {
			    			 // Example with a range starting 1 Jan 00:00 and a period of
			    			 // 23:30–03:00. On the first day the crossing part is added as [00:00,
			    			 // 03:00], capped at edtMS. The end then moves to 2 Jan 03:00, and [1
			    			 // Jan 23:30, 2 Jan 03:00] is added below if it starts before edtMS.
			    			 if(dayCount == 0 && endIgnoredPeriodMS > currDateMS) {
			    				 TimeSpan modifiedTimeSpan = new TimeSpan();
			    				 modifiedTimeSpan.setBTimeMS(currDateMS);
			    				 modifiedTimeSpan.setETimeMS(endIgnoredPeriodMS > edtMS ? edtMS : endIgnoredPeriodMS );
								 modifiedIgnoredPeriods.add(modifiedTimeSpan);
								 logger.debug("modifiedIgnoredPeriods start : " + getFormattedDate(currDateMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz));
							     logger.debug("modifiedIgnoredPeriods end : " + getFormattedDate(endIgnoredPeriodMS > edtMS ? edtMS : endIgnoredPeriodMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz));
							}
			    			 
			    			// Only a midnight-crossing period gets the extra day. A first-day span
			    			// that merely straddles sdtMS was already added as [sdtMS, end] above,
			    			// so it is skipped here.
			    			if(startIgnoredPeriodMS > endIgnoredPeriodMS) {
								endIgnoredPeriodMS+= oneDayMS;
							 } else if(dayCount == 0){
								 continue;
							 }
			    		}
			    		
			    		//If user selected date ranges from 01/01/2016 00:00:00 to 02/01/2016 00:00:00
			    		//Idle Period between 01/01/2016 23:54:02 to 02/01/2016 00:08:02
			    		//such idle periods occurence is possible for 1 day and more days filter
			    		 if(startIgnoredPeriodMS < edtMS || endIgnoredPeriodMS < edtMS) { 
			    			 // Only the end is capped at edtMS. The start is kept as it is.
			    			 if(endIgnoredPeriodMS > edtMS) {
				    			endIgnoredPeriodMS = edtMS; 
				    		 }
			    			modifiedIgnoredPeriods.add(new TimeSpan(startIgnoredPeriodMS, endIgnoredPeriodMS));
							  logger.debug("startIgnoredPeriodMS: " + getFormattedDate(startIgnoredPeriodMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz));
							  logger.debug("endIgnoredPeriodMS: " + getFormattedDate(endIgnoredPeriodMS, GTConstants.FMT_DATETIME_DDMMYYYY_24_HR_MIN_TZ, tz));
			    		 }
			    	}
			    	
			    	dayCount++;
			}
		}
	    return modifiedIgnoredPeriods;
	}
	
	/**
	 * The month is 1-based. An hour above 24, a minute above 60 or a second above 60 returns -1.
	 * The Calendar is lenient, so allowed overflow rolls forward, for example 24:00 becomes the
	 * next day's midnight. For example, (1, 1, 2016, 0, 0, 0, UTC) gives 1451606400000.
	 */
	public static long getConvertToMillisSecsFromEpoc(int day, int month, int year, int hr, int min, int sec, TimeZone tz) {
		 Calendar cal = Calendar.getInstance(tz);
		 month = month - 1;
		 if(hr > 24 || min > 60 || sec > 60) {
			 return -1;
		 }
		 cal.clear();
		 cal.set(year, month, day, hr, min, sec);
		 cal.set(Calendar.MILLISECOND, 0);
		 return cal.getTime().getTime();
	}
	
	public static void main( String[] arg )
	{
	}
	
	
	/**
	 * Writes the first len bytes as two lowercase hex digits each. Formatter treats a negative
	 * byte as unsigned, so -1 becomes "ff". len must not exceed data.length.
	 */
	public static String getHexFromByteArray(byte[] data, int len) {
		String hex = "";
		for(int i=0;i<len; i++) {
			hex += String.format("%02x", data[i]);
		}
		return hex;
	}
	
	/**
	 * Gives the unsigned value 0–255 of a byte, for example -1 gives 255.
	 */
	public static int getByte(byte b) {
	     return b & 0xFF;
	}
	
	public static String genrateURL(double fromlat, double fromlog, double tolat, double tolog)
	{
		// Each point is sent as latitude then longitude, separated by an encoded comma. With
		// points_encoded=false, the response carries plain coordinate arrays, which
		// getNavigationPoints reads.
		String url = "http://routing.example:8989/route?point=" + fromlat + "%2C" + fromlog + "&point=" + tolat + "%2C" + tolog + "&locale=en-US&layer=Lyrk&type=json&points_encoded=false";
		return url;
	}
	
	/**
	 * Returns null on any network, parse or cast failure, so callers must check for it. On
	 * success, it holds the first path's distance and its coordinates in order.
	 */
	public static Navigation getNavigationPoints(double fromlat, double fromlog, double tolat, double tolog){
		 
		  try{
     	 URL objUrl = new URL(genrateURL(fromlat,fromlog,tolat,tolog));
 		 HttpURLConnection con = (HttpURLConnection) objUrl.openConnection();
 		 con.setRequestMethod("GET");

 		 //add request header
 		 con.setRequestProperty("User-Agent", "Mozilla/5.0");

 		 // The response code is not checked. Reading it sends the request, and a failing status
 		 // makes getInputStream() throw into the outer catch.
 		 con.getResponseCode();
 		 BufferedReader in = new BufferedReader(
 		          new InputStreamReader(con.getInputStream()));
 		  String inputLine;
 		 StringBuffer response = new StringBuffer();
 		 while ((inputLine = in.readLine()) != null) {
 			response.append(inputLine);
 		 }
       JSONParser parser = new JSONParser();
      ArrayList<LatLong> latLngArr= new ArrayList<LatLong>();
      Navigation nd = new Navigation();
 		 try 
 		{
 			String res = response.toString();
 			// The body is wrapped in brackets so that it parses as an array, and its first element
 			// is the top-level response object.
 			res = "["+res+"]";
 			Object obj = parser.parse(res);
 			JSONArray array = (JSONArray)obj;
 			JSONObject responseObj = (JSONObject)array.get(0);
 			JSONArray paths = (JSONArray)responseObj.get("paths");
 			JSONObject path = (JSONObject) paths.get(0);
 			            // json-simple gives a Double for values with a fraction and a Long for
 			            // whole numbers, so the Long case is converted in the catch.
 			            try{
 						  nd.setNavigationDistance((Double) path.get("distance"));
 						}catch (Exception e){
 						  Long distance = (Long) path.get("distance");
 						  nd.setNavigationDistance(distance.doubleValue());
 						}
 				  @SuppressWarnings("rawtypes")
 				  Set set =  path.keySet();
 	            Iterator iterator = set.iterator();		
 	            while(iterator.hasNext())
 	            {
 	            	String key = (String)iterator.next();
 	            	// Only the "points" entry is read. Other keys of the path object are passed
 	            	// over.
 	            	if(key.equals("points"))
 	            	{
 	            	   JSONObject points = (JSONObject) path.get("points");
 	            	   JSONArray coordinates = ( JSONArray) points.get("coordinates");
 	            	   for(int i=0;i<coordinates.size();i++)
 					  {
 						  // each coordinate is [lng, lat]
 						  JSONArray coordinate =  (JSONArray) coordinates.get(i);
 						  double lng = (double)coordinate.get(0);
 						  double lat = (double)coordinate.get(1);
 						 LatLong pt = new LatLong();
 						 pt.setLat((float)lat);
 						 pt.setLng((float)lng);
 						 latLngArr.add(pt);
 					  }
 	                }
 	            }
 				 in.close();
 				 nd.setAlLatLong(latLngArr);
 			    return nd;
 			  }
 			 catch(Exception e){e.printStackTrace();}
 		   }
         catch(Exception e1){e1.printStackTrace();}
		return null;
		 
	  }

}
