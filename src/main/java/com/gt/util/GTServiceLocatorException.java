package com.gt.util;

/**
 * The application specific exception class that GTServiceLocator uses
 * to package exceptions in
 * 
 */
public class GTServiceLocatorException extends Exception {

    public GTServiceLocatorException(String message) {
        super(message);
    }

    public GTServiceLocatorException(String message, Exception
eRootCause) {
        super(message, eRootCause);
    }

}
