/*
 * Holds one custom permission name as a public string constant.
 */
package com.qx.qx_android;

public final class Manifest {

    public static final class permission {
        public static final String campus = "getui.permission.GetuiService.com.evtedor.campus";
    }
}
