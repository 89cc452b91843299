/*
 * Holds the context, title and path of a web-page request to replay after login.
 */
package com.evtedor.campus.component.state;

import android.content.Context;

public class Navigation {
    public Context context;
    public String title;
    public String path;

}
