/*
 * Integer codes for a route alert state: on route, no route or error.
 */
package com.gt.util;

public class RouteAlertState {
    public static final int On_Route = 0;
    public static final int No_Route = 1;
    public static final int ERROR = 2;
}
