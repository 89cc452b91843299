/*
 * Integer ids for the binding variables clickHandler and dataHandler.
 */
package com.qx.qx_android;

public class BR {
    public static final int _all = 0x0;
    public static final int clickHandler = 0x2;
    public static final int dataHandler = 0x1;
}
