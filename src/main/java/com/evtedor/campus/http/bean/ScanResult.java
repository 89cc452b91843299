/*
 * Plain holder pairing a scan's result text with an integer status code.
 */
package com.evtedor.campus.http.bean;

public class ScanResult {
    public String result;
    public int status;
}
