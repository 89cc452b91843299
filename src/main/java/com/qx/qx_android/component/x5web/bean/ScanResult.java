/*
 * Pairs a result type with the scanned text, kept in the public result field.
 */
package com.qx.qx_android.component.x5web.bean;

public class ScanResult extends BaseJSResult {

    public String result;

    public ScanResult(int type, String result) {
        super(type);
        this.result = result;
    }

}
