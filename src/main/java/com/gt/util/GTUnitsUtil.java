/*
 * Converts and labels distance, speed and temperature values for display, and maps sensor voltages
 * to readings by interpolation. Inputs are in kilometres (or km/h) and degrees Celsius. The
 * get*Str methods convert them by an integer unit preference and a vehicle type string, then
 * format them with a label taken from the static string fields. For a single vehicle type, a match
 * ignoring case with GTConstants.VH_TYPE_SHIP overrides the preference and selects nautical units.
 * The formula overload of interpolateValue parses a table of points and hands each segment to the
 * linear overload; main prints sample results.
 */
package com.gt.util;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

public class GTUnitsUtil {

    /**
     * Distance preference codes passed as distUnitType. Only DISTANCE_UNIT_MILE is compared below,
     * so DISTANCE_UNIT_KM, DISTANCE_UNIT_NM and any other value fall through to kilometre labels
     * unless the vehicle is a ship.
     */
    public static int DISTANCE_UNIT_KM = 1;
    public static int DISTANCE_UNIT_MILE = 2;
    public static int DISTANCE_UNIT_NM = 3;
    
    /**
     * Temperature preference codes. Only TEMPERATURE_UNIT_FAHRENHEIT is tested, so any other value
     * leaves the value in Celsius.
     */
    public static int TEMPERATURE_UNIT_CELSIUS = 1;
    public static int TEMPERATURE_UNIT_FAHRENHEIT = 2;

    /**
     * Unit labels appended after a space to formatted numbers; the array-based getSpeedUnit and
     * getDistanceUnit may join two of them with a slash, such as "kmph/knots".
     */
    public static String KM_STR = "kms";
    public static String MILES_STR = "Miles";    
    public static String NAUTICAL_MILES_STR = "nms";
    public static String KM_PH_STR = "kmph";
    public static String MILES_PH_STR = "mph";
    public static String NAUTICAL_MILES_PH_STR = "knots";
    
    /**
     * Labels for a rate of events per distance, chosen by getHBEventsUnit4Vehicle.
     */
    public static String EVENTS_KM_STR = "events / km";
    public static String EVENTS_MILES_STR = "events / mile";
    public static String EVENTS_NAUTICAL_MILES_STR = "events / nm";

    
    /**
     * HTML entity forms of the degree labels; they show a degree sign only once rendered as HTML.
     */
    public static String CELSIUS_STR = "&deg;C";
    public static String FAHRENHEIT_STR = "&deg;F";

    
    /**
     * Same labels holding the literal degree sign character (U+00B0), for output that is not
     * rendered as HTML.
     */
    public static String CELSIUS_STR_ASCII = "\u00b0C";
    public static String FAHRENHEIT_STR_ASCII = "\u00b0F";


    
    /**
     * All members are static; the constructor does nothing.
     */
    public GTUnitsUtil() {
    }

    /**
     * Inverse of convertKmToKnot: divides by 0.53995, so 1 gives about 1.852 (1 * 100 / 53.995 ≈
     * 1.85202).
     */
    public static float convertKnotToKm(float knot) {
        float km = knot * 100f / 53.995f;
        return km;
    }

    /**
     * Scales by 0.53995 to give nautical miles. The same factor is used below both for speeds
     * (km/h to knots) and for distances (km to nms). Example: 1.852 gives about 1.0.
     */
    public static float convertKmToKnot(float km) {
        float knots = km * 53.995f / 100f;
        return knots;
    }

    /**
     * Uses the international mile of 1.609344 km; convertKmToMile divides by the same constant, so
     * a round trip differs only by float rounding.
     */
    public static float convertMileToKm(float mile) {
        float km = mile * 1.609344f;
        return km;
    }

    public static float convertKmToMile(float km) {
        float miles = km / 1.609344f;
        return miles;
    }

    /**
     * Example: 100 gives 100 * 1.8 + 32 = 212.
     */
    public static float convertCelsiusToFahrenheit(float celsius) {
        float fahrenheit = celsius * (9f / 5f) + 32f;
        return fahrenheit;
    }

    /**
     * Inverse of convertCelsiusToFahrenheit: 212 gives (212 - 32) * 5 / 9 = 100.
     */
    public static float convertFahrenheitToCelsius(float fahrenheit) {
        float celsius = (fahrenheit - 32f) * (5f / 9f);
        return celsius;
    }

    /**
     * Expects speed in km/h. The ship check runs first and wins over the preference; otherwise
     * only DISTANCE_UNIT_MILE converts. Math.round gives a whole number. Example: 32 with the mile
     * preference gives 32 / 1.609344 ≈ 19.88, printed as "20 mph"; a ship at 1.852 gives "1
     * knots".
     */
    public static String getSpeedStr(int distUnitType, String vhType, float speed) {
        String speedUnitStr = KM_PH_STR;
        float tmp = speed;
        if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
            tmp = convertKmToKnot(speed);
            speedUnitStr = NAUTICAL_MILES_PH_STR;
        } else if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            tmp = convertKmToMile(speed);
            speedUnitStr = MILES_PH_STR;
        }
        return Math.round(tmp) + " " + speedUnitStr;
    }

    /**
     * Chooses the unit the same way as getSpeedStr but keeps two decimals through DecimalFormat
     * "0.00", which uses the default locale's decimal separator and half-even rounding. Example:
     * 32 km with the mile preference gives "19.88 Miles"; a ship at 1.852 km gives "1.00 nms".
     */
    public static String getDistanceStr(int distUnitType, String vhType, float distance) {
        DecimalFormat distanceFormat = new DecimalFormat("0.00");
        String distanceUnitStr = KM_STR;
        float tmp = distance;
        if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
            tmp = convertKmToKnot(distance);
            distanceUnitStr = NAUTICAL_MILES_STR;
        } else if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            tmp = convertKmToMile(distance);
            distanceUnitStr = MILES_STR;
        }
        return distanceFormat.format(tmp) + " " + distanceUnitStr;
    }

    /**
     * Input is Celsius and is converted only when the preference is TEMPERATURE_UNIT_FAHRENHEIT.
     * Example: 100 with Fahrenheit gives "212.00 &deg;F".
     */
    public static String getTemperatureStr(int tempUnitType, float temperature) {
        DecimalFormat temperatureFormat = new DecimalFormat("0.00");
        String temperatureUnitStr = CELSIUS_STR;
        float tmp = temperature;
        if (tempUnitType == GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT) {
            tmp = convertCelsiusToFahrenheit(temperature);
            temperatureUnitStr = FAHRENHEIT_STR;
        }
        return temperatureFormat.format(tmp)+ " " + temperatureUnitStr;
    }
    
    /**
     * Same as getTemperatureStr except that the label holds the degree sign character instead of
     * the HTML entity.
     */
    public static String getTemperatureStrAscii(int tempUnitType, float temperature) {
        DecimalFormat temperatureFormat = new DecimalFormat("0.00");
        String temperatureUnitStr = CELSIUS_STR_ASCII;
        float tmp = temperature;
        if (tempUnitType == GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT) {
            tmp = convertCelsiusToFahrenheit(temperature);
            temperatureUnitStr = FAHRENHEIT_STR_ASCII;
        }
        return temperatureFormat.format(tmp)+ " " + temperatureUnitStr;
    }
    
    /**
     * Returns only the suffix that getSpeedStr would append for the same arguments, without
     * converting a value.
     */
    public static String getSpeedUnit4Vehicle(int distUnitType, String vhType) {
        String speedUnit = KM_PH_STR;
        if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
            speedUnit = NAUTICAL_MILES_PH_STR;
        } else if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            speedUnit = MILES_PH_STR;
        }
        return speedUnit;
    }
    
    /**
     * Label-only counterpart of getDistanceStr, with the same ship-first precedence.
     */
    public static String getDistanceUnit4Vehicle(int distUnitType, String vhType) {
        String distanceUnit = KM_STR;
        if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
            distanceUnit = NAUTICAL_MILES_STR;
        } else if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            distanceUnit = MILES_STR;
        }
        return distanceUnit;
    }
    
    /**
     * The integer is compared with DISTANCE_UNIT_MILE just like a distance preference, and a ship
     * type again selects the nautical form.
     */
    public static String getHBEventsUnit4Vehicle(int hbEventFrequencyUnitType, String vhType) {
        String eventUnit = EVENTS_KM_STR;
        if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
            eventUnit = EVENTS_NAUTICAL_MILES_STR;
        } else if (hbEventFrequencyUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            eventUnit = EVENTS_MILES_STR;
        }
        return eventUnit;
    }
    
	/**
	 * Label-only counterpart of getTemperatureStr; any code other than TEMPERATURE_UNIT_FAHRENHEIT
	 * yields Celsius.
	 */
	public static String getTemperatureUnit(int tempUnitType) {
		String temperatureUnit = CELSIUS_STR;
		if (tempUnitType == GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT)
			temperatureUnit = FAHRENHEIT_STR;
		
		return temperatureUnit;
	}
	
	/**
	 * As getTemperatureUnit, but with the degree sign character instead of the HTML entity.
	 */
	public static String getTemperatureUnitAscii(int tempUnitType) {
		String temperatureUnit = CELSIUS_STR_ASCII;
		if (tempUnitType == GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT)
			temperatureUnit = FAHRENHEIT_STR_ASCII;
		
		return temperatureUnit;
	}

    /**
     * Builds one speed label for a group of vehicles. The preference first picks kmph or mph; the
     * scan then classes each entry as ship or non-ship. If every entry is a ship the result is
     * "knots". Only non-ships, a null array or an empty array give the preference label. A mix
     * gives the preference label plus "/knots"; for example, the mile preference with
     * {"ship","Car"} gives "mph/knots".
     */
    public static String getSpeedUnit(int distUnitType, String[] arrVehicleTypes) {
        String speedUnit = KM_PH_STR;
        if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            speedUnit = MILES_PH_STR;
        }
                
        if (arrVehicleTypes != null && arrVehicleTypes.length > 0) {
            boolean shipFound = false;
            boolean carFound = false;            
            for (int i=0; i<arrVehicleTypes.length; i++) {
                // Nulls become "" so equalsIgnoreCase can be called, and they then count as
                // non-ship vehicles; {"", ""} therefore gives the plain preference label.
                String vhType = arrVehicleTypes[i] != null ? arrVehicleTypes[i] : "";
                if (vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
                    shipFound = true;                    
                } else {
                    carFound = true;
                }
                
                //if both are found no need to check further
                if (shipFound && carFound) {
                    // The suffix is appended once because the loop stops here. The checks after
                    // the loop leave this combined label unchanged, since both flags are then
                    // true.
                    speedUnit = speedUnit + "/" + NAUTICAL_MILES_PH_STR;
                    break;
                }                
            }
            
            // Replaces the label outright when every entry was a ship, so even the mile preference
            // gives "knots".
            if (shipFound) {
                if (!carFound) {
                    //only ships found.                    
                    speedUnit = NAUTICAL_MILES_PH_STR;                   
                }
            } 
            // Leaves the preference label as it is; returning here gives the same result as the
            // final return.
            if (carFound) {
                if (!shipFound) {
                    //only non-ship vehicles found.   
                    return speedUnit;
                }
            }
            
        }
        return speedUnit;
    }

     /**
      * Classes entries exactly as getSpeedUnit does, but for distance labels. If every entry is a
      * ship the result is "nms". Only non-ships or no array give "kms" or "Miles". A mix gives for
      * example "kms/nms".
      */
     public static String getDistanceUnit(int distUnitType, String[] arrVehicleTypes) {
        String distanceUnit = KM_STR;
        if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
            distanceUnit = MILES_STR;
        }
        
        if (arrVehicleTypes != null && arrVehicleTypes.length > 0) {
            boolean shipFound = false;
            boolean carFound = false;            
            for (int i=0; i<arrVehicleTypes.length; i++) {
                String vhType = arrVehicleTypes[i] != null ? arrVehicleTypes[i] : "";
                if (vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
                    shipFound = true;                    
                } else {
                    carFound = true;
                }
                
                //if both are found no need to check further
                if (shipFound && carFound) {
                    distanceUnit = distanceUnit + "/" + NAUTICAL_MILES_STR;
                    break;
                }                
            }
            
            if (shipFound) {
                if (!carFound) {
                    //only ships found.                    
                    distanceUnit = NAUTICAL_MILES_STR;                   
                }
            } 
            if (carFound) {
                if (!shipFound) {
                    //only non-ship vehicles found.   
                    return distanceUnit;
                }
            }
            
        }
        return distanceUnit;
    }
     
     /**
      * Straight-line mapping through (minVolt, minTemp) and (maxVolt, maxTemp) with no clamping,
      * so voltages outside the range extrapolate. Example: (4, 2, 10, 0, 3) gives 0 + (3 - 2) / (4
      * - 2) * 10 = 5; valVolt 1 gives -5. Equal voltages would divide by zero, so that case throws
      * a checked Exception instead of returning Infinity or NaN.
      */
     public static float interpolateValue(float maxVolt, float minVolt, float maxTemp, float minTemp, float valVolt) throws Exception {
    	  // Use the min/max volt, min/max temp and the actual voltage to obtain the corresponding temperature
    	 if((maxVolt - minVolt) != 0) {
	    	 float convertedValue = minTemp + (valVolt - minVolt)/(maxVolt - minVolt) * (maxTemp - minTemp);
	    	 return convertedValue;
    	 }
    	 else
    		 throw new Exception ("Difference between max & min of VTUAnalogInputMap is: "+ (maxVolt - minVolt));
     }
     
     /**
      * Piecewise-linear lookup from a formula "XY;x1=y1;x2=y2;...", whose points must be in
      * ascending x order. A failure inside the try is printed, and the method then scales min..max
      * onto 0..100. Such failures include a token without '=', a bad number, fewer than two
      * points, or equal x values in an end segment. The 0..100 scaling itself throws if max equals
      * min. Example: "XY;2.0=0;4.0=10;6.0=18" with val 5 gives 10 + (5 - 4) / 2 * 8 = 14.
      */
     public static float interpolateValue(float max, float min, String formula, float val) throws Exception {
         // Use the xyformula  min/max volt to obtain the corresponding temperature
    	if((formula != null) && (formula.startsWith("XY")) ){
    		try
    		{
    			// Ignore first XY;
    			StringTokenizer st = new StringTokenizer(formula, ";");
    			// Discards the leading "XY" marker. countTokens then counts only the point tokens
    			// (3 for the example formula), and both arrays are sized before any point is
    			// consumed.
    			st.nextToken();
   			 	int ei  = -1;
    			float[] volts = new float[st.countTokens()];
    			float[] values = new float[st.countTokens()];    			
				int cnt = 0;
    			while(st.hasMoreTokens()) {
    				String tok = st.nextToken();
    				// With no '=' in a token, indexOf gives -1 and substring(0, -1) throws; the
    				// catch below then leads to the fallback.
    				ei = tok.indexOf('=');
    				String nx = tok.substring(0, ei);
    				String ny = tok.substring(ei+1);
    				volts[cnt] = Float.parseFloat(nx);
    				values[cnt] = Float.parseFloat(ny);
    				cnt++;
    			}
    			
    			// check out of range, return ends.
    			// Volt < First
    			if(val <= volts[0]) {
    				// Covers val at or below the first x. At exactly the first x it returns
    				// values[0]; below it, it extrapolates. Example: val 1 gives 0 + (1 - 2) / 2 *
    				// 10 = -5. Needs at least two points, else volts[1] throws.
    				return interpolateValue(volts[1], volts[0], values[1], values[0],val); 
    			}
    			// val > last
    			if(val > volts[cnt-1]) 
    				return  interpolateValue(volts[cnt-1], volts[cnt-2], values[cnt-1], values[cnt-2], val);
    			
    			// val > V(i) && val <= V(i+1) => interpolate between v(i+1),v(i)
    			for(int i=0; i < (cnt -1); i++) { 
    				// Reached when val is above the first x and not above the last. Values above
    				// the last x were already extrapolated from the last two points just above:
    				// val 8 gives 10 + (8 - 4) / 2 * 8 = 26. Here, val 3 lies in (2, 4] and gives
    				// 5. If no segment matches, for example with unsorted points, the loop ends
    				// and control falls to the fallback.
    				if(val > volts[i] && val <= volts[i+1]) {
    					return  interpolateValue(volts[i+1], volts[i], values[i+1], values[i], val);
    				}
    			}
    				
    			
    		} catch (Exception e){
    			// The exception is printed and swallowed, so execution goes on to the 0..100
    			// fallback below.
    			e.printStackTrace();
    		}
    	}
    	// Fall back to linear 0-100 scaling between min and max
    	return GTUnitsUtil.interpolateValue(max, min, 100F, 0F, val);
     }
     
     /**
      * Rewrites a leading kilometre distance in text such as "10 km from X" into the vehicle's
      * unit and keeps everything from the first "from" onward. With the mile preference, 10 /
      * 1.609344 ≈ 6.21 gives "6.2 Miles from X"; for a ship, 10 * 0.53995 ≈ 5.40 gives "5.4 nms
      * from X". Text without " km from" is returned unchanged. vicinityStr must not be null, since
      * contains is called on it.
      */
     public static String getVicinityStrForVhType(int distUnitType, String vicinityStr, String vhType) {        
        // One decimal place here, unlike the two used by getDistanceStr.
        DecimalFormat df = new DecimalFormat("0.0");   
        
        String newVicinityStr = vicinityStr;
        
        //10 km    
        if (vicinityStr.contains(" km from")) {
            // The number is whatever precedes the first " km from". Any other leading text makes
            // parseFloat throw, and the catch keeps the string as given.
            String distValueStr = vicinityStr.substring(0, vicinityStr.indexOf(" km from"));
            try {
                Float distVal = Float.parseFloat(distValueStr);

                String distanceUnit = GTUnitsUtil.KM_STR;
                float tmp = distVal;
                if (vhType != null && vhType.equalsIgnoreCase(GTConstants.VH_TYPE_SHIP)) {
                    tmp = convertKmToKnot(tmp);
                    distanceUnit = GTUnitsUtil.NAUTICAL_MILES_STR;
                } else if (distUnitType == GTUnitsUtil.DISTANCE_UNIT_MILE) {
                    tmp = convertKmToMile(tmp);
                    distanceUnit = GTUnitsUtil.MILES_STR;
                }
                String distanceStr = df.format(tmp) + " " + distanceUnit;
                //6.2mi from East Grand Ave
                newVicinityStr = distanceStr+" "+vicinityStr.substring(vicinityStr.indexOf("from"));
            } catch (Exception ex) {
                // Logs and keeps the original text, so the caller still gets a usable string.
                System.out.println("Problem in parsing distance value of vicinity string :"+vicinityStr);
            }
        }
        
        return newVicinityStr;
    }
     
  	/**
  	 * Maps the codes "_d" and "__f" to the degree-sign labels and returns any other code
  	 * unchanged. equals is called on unitVal, so null throws NullPointerException.
  	 */
  	public static String getdataUnitAscii(String unitVal){
		if(unitVal.equals("_d"))
			unitVal = GTUnitsUtil.CELSIUS_STR_ASCII;
		else if(unitVal.equals("__f"))
			unitVal = GTUnitsUtil.FAHRENHEIT_STR_ASCII;
		 return unitVal;
	}

	/**
	 * HTML-entity counterpart of getdataUnitAscii.
	 */
	public static String getdataUnitHtml(String unitVal){
		if(unitVal.equals("_d"))
			unitVal = GTUnitsUtil.CELSIUS_STR;
		else if(unitVal.equals("__f"))
			unitVal = GTUnitsUtil.FAHRENHEIT_STR;
		 return unitVal;
	}
     
    /**
     * Prints sample conversions and labels for a manual check; for example, 1.852 km gives about 1
     * nautical mile and 100 Celsius gives 212 Fahrenheit.
     */
    public static void main(String[] args) {
        System.out.println("1 nautical mile(Knot) = " + convertKnotToKm(1));
        System.out.println("1.852 km = " + convertKmToKnot(1.852f));

        System.out.println("1 mile = " + convertMileToKm(1));
        System.out.println("1.609344 km = " + convertKmToMile(1.609344f));

        System.out.println("100 deg Celsius = " + convertCelsiusToFahrenheit(100));
        System.out.println("212 deg Fahrenheit = " + convertFahrenheitToCelsius(212));

        System.out.println("-----------------------------------------------------");
        System.out.println("Test Speed String");
        // The preference is ignored for ships, so all three lines print "1 knots" (1.852 * 0.53995
        // rounds to 1).
        System.out.println("SHIP TYPE kmph pref 1.852 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_KM, GTConstants.VH_TYPE_SHIP, 1.852f));
        System.out.println("SHIP TYPE  mph pref 1.852 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_MILE, GTConstants.VH_TYPE_SHIP, 1.852f));
        System.out.println("SHIP TYPE nmph pref 1.852 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_NM, GTConstants.VH_TYPE_SHIP, 1.852f));

        System.out.println("OTHER TYPE kmph pref 1 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_KM, "Car", 1));
        System.out.println("OTHER TYPE mph pref 32 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_MILE, null, 32));
        // getSpeedStr does not test DISTANCE_UNIT_NM, so a non-ship with that preference prints "1
        // kmph".
        System.out.println("OTHER TYPE nmph pref 1 km = " + getSpeedStr(GTUnitsUtil.DISTANCE_UNIT_NM, null, 1));

        System.out.println("-----------------------------------------------------");
        System.out.println("Test Distance String");
        System.out.println("SHIP TYPE kmph pref 1.852 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_KM, GTConstants.VH_TYPE_SHIP, 1.852f));
        System.out.println("SHIP TYPE  mph pref 1.852 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_MILE, GTConstants.VH_TYPE_SHIP, 1.852f));
        System.out.println("SHIP TYPE nmph pref 1.852 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_NM, GTConstants.VH_TYPE_SHIP, 1.852f));

        System.out.println("OTHER TYPE kmph pref 1 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_KM, "Car", 1));
        System.out.println("OTHER TYPE mph pref 32 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_MILE, null, 32));
        System.out.println("OTHER TYPE nmph pref 1 km = " + getDistanceStr(GTUnitsUtil.DISTANCE_UNIT_NM, null, 1));

        System.out.println("-----------------------------------------------------");
        System.out.println("Test Speed Unit");
        String[] shipTypeArr = new String[]{"ship", "ship", "ship", "ship", "ship", "ship" };
        String[] carTypeArr = new String[]{"Car", "Car", "Car", "Car", "Car", "Car"};        
        String[] mixTypeArr = new String[]{"ship", "Car", "Car", "ship", "ship", "Car"};
        String[] nullTypeArr = null;
        String[] blankTypeArr = new String[]{"", ""};
        String[] zeroSizeArr = new String[0];
        System.out.println("KMPH preference");
        // Expected here: the ship-only array gives "knots", and the car, blank, null and empty
        // arrays give the preference label. The mixed array gives "kmph/knots", or "mph/knots"
        // under the mile preference.
        System.out.println("SHIP TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, shipTypeArr));
        System.out.println("CAR TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, carTypeArr));
        System.out.println("MIX TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, mixTypeArr));
        System.out.println("NULL TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, nullTypeArr));
        System.out.println("Blank TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_KM, zeroSizeArr));
        System.out.println();        
        System.out.println("MPH preference");
        System.out.println("SHIP TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, shipTypeArr));
        System.out.println("CAR TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, carTypeArr));
        System.out.println("MIX TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, mixTypeArr));
        System.out.println("NULL TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, nullTypeArr));
        System.out.println("Blank TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, zeroSizeArr));
        System.out.println();        
        System.out.println("NMPH preference");
        System.out.println("SHIP TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, shipTypeArr));
        System.out.println("CAR TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, carTypeArr));
        System.out.println("MIX TYPE  = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, mixTypeArr));
        System.out.println("NULL TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, nullTypeArr));
        System.out.println("Blank TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getSpeedUnit(GTUnitsUtil.DISTANCE_UNIT_NM, zeroSizeArr));
        System.out.println("-----------------------------------------------------");
        
        System.out.println("Test Distance Unit");      
        System.out.println("KMPH preference");
        System.out.println("SHIP TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, shipTypeArr));
        System.out.println("CAR TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, carTypeArr));
        System.out.println("MIX TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, mixTypeArr));
        System.out.println("NULL TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, nullTypeArr));
        System.out.println("Blank TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_KM, zeroSizeArr));
        System.out.println();        
        System.out.println("MPH preference");
        System.out.println("SHIP TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, shipTypeArr));
        System.out.println("CAR TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, carTypeArr));
        System.out.println("MIX TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, mixTypeArr));
        System.out.println("NULL TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, nullTypeArr));
        System.out.println("Blank TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_MILE, zeroSizeArr));
        System.out.println();        
        System.out.println("NMPH preference");
        System.out.println("SHIP TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, shipTypeArr));
        System.out.println("CAR TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, carTypeArr));
        System.out.println("MIX TYPE  = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, mixTypeArr));
        System.out.println("NULL TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, nullTypeArr));
        System.out.println("Blank TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, blankTypeArr));
        System.out.println("ZERO SIZE TYPE = " + getDistanceUnit(GTUnitsUtil.DISTANCE_UNIT_NM, zeroSizeArr));
        System.out.println("-----------------------------------------------------");
        
        System.out.println("Test Speed Unit for Vehicle");        
        System.out.println("SHIP TYPE kmph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_KM, GTConstants.VH_TYPE_SHIP));
        System.out.println("SHIP TYPE  mph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_MILE, GTConstants.VH_TYPE_SHIP));
        System.out.println("SHIP TYPE nmph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_NM, GTConstants.VH_TYPE_SHIP));

        System.out.println("OTHER TYPE kmph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_KM, "Car"));
        System.out.println("OTHER TYPE mph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_MILE, null));
        System.out.println("OTHER TYPE nmph pref = " + getSpeedUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_NM, ""));
        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Distance Unit for Vehicle");  
        System.out.println("SHIP TYPE kmph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_KM, GTConstants.VH_TYPE_SHIP));
        System.out.println("SHIP TYPE  mph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_MILE, GTConstants.VH_TYPE_SHIP));
        System.out.println("SHIP TYPE nmph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_NM, GTConstants.VH_TYPE_SHIP));

        System.out.println("OTHER TYPE kmph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_KM, "Car"));
        System.out.println("OTHER TYPE mph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_MILE, null));
        System.out.println("OTHER TYPE nmph pref = " + getDistanceUnit4Vehicle(GTUnitsUtil.DISTANCE_UNIT_NM, ""));
        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Temperatue String");  
        System.out.println("temperature preference CELSIUS 100 Celcius = " + getTemperatureStr(GTUnitsUtil.TEMPERATURE_UNIT_CELSIUS, 100));
        System.out.println("temperature preference FAHRENHEIT 100 Celcius = " + getTemperatureStr(GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT, 100));

        System.out.println("-----------------------------------------------------");
        System.out.println("Test Temperatue ASCIIString");  
        System.out.println("temperature preference CELSIUS 100 Celcius = " + getTemperatureStrAscii(GTUnitsUtil.TEMPERATURE_UNIT_CELSIUS, 100));
        System.out.println("temperature preference FAHRENHEIT 100 Celcius = " + getTemperatureStrAscii(GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT, 100));

        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Temperatue Unit");  
        System.out.println("temperature preference CELSIUS = " + getTemperatureUnit(GTUnitsUtil.TEMPERATURE_UNIT_CELSIUS));
        System.out.println("temperature preference FAHRENHEIT = " + getTemperatureUnit(GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT));
        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Temperatue Unit ASCII");  
        System.out.println("temperature preference CELSIUS = " + getTemperatureUnitAscii(GTUnitsUtil.TEMPERATURE_UNIT_CELSIUS));
        System.out.println("temperature preference FAHRENHEIT = " + getTemperatureUnitAscii(GTUnitsUtil.TEMPERATURE_UNIT_FAHRENHEIT));
        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Vicinity String for vehicle type: All following statements are equivalent distance-wise:");  
        // Expected, in order: "10.0 kms from ...", "6.2 Miles from ..." and "5.4 nms from ...".
        System.out.println("Vicinity String for vehicle type = " + getVicinityStrForVhType(GTUnitsUtil.DISTANCE_UNIT_KM, "10 km from Yerawada Bridge, Pune, MH", "Car"));
        System.out.println("Vicinity String for vehicle type = " + getVicinityStrForVhType(GTUnitsUtil.DISTANCE_UNIT_MILE, "10 km from Yerawada Bridge, Pune, MH", "Car"));
        System.out.println("Vicinity String for vehicle type = " + getVicinityStrForVhType(GTUnitsUtil.DISTANCE_UNIT_KM, "10 km from Yerawada Bridge, Pune, MH", GTConstants.VH_TYPE_SHIP ));
        
        System.out.println("-----------------------------------------------------");
        System.out.println("Test Vicinity String for vehicle type");  
        // interpolateValue declares Exception, so these calls are wrapped. Expected: 1 gives -5.0,
        // 3 gives 5.0, 5 gives 14.0 and 8 gives 26.0. With max and min both 0, a formula failure
        // would throw from the fallback and be dropped by the empty catch.
        try
        {
        System.out.println("1 =" + interpolateValue(0f, 0f, "XY;2.0=0;4.0=10;6.0=18", 1f));
        System.out.println("3 =" + interpolateValue(0f, 0f, "XY;2.0=0;4.0=10;6.0=18", 3f));
        System.out.println("5 =" + interpolateValue(0f, 0f, "XY;2.0=0;4.0=10;6.0=18", 5f));
        System.out.println("8 =" + interpolateValue(0f, 0f, "XY;2.0=0;4.0=10;6.0=18", 8f));
        }catch(Exception e) {}
    }
}
