/*
 * Event that holds one tbPWD string, exposed through a getter and a setter.
 */
package com.qx.qx_android.component.rxbus.event;

public class FlutterTbPWDFailEvent {

    String tbPWD;

    public FlutterTbPWDFailEvent(String tbPWD) {
        this.tbPWD = tbPWD;
    }

    public String getTbPWD() {
        return tbPWD;
    }

    public void setTbPWD(String tbPWD) {
        this.tbPWD = tbPWD;
    }
}
