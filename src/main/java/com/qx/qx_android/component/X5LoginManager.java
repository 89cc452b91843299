/*
 * Plain holder for a page position, page type and URL in public, mutable fields.
 */
package com.qx.qx_android.component;

public class X5LoginManager {
    public int pagePostion;
    public int pageType;
    public String url;
}
