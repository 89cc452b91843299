/*
 * Plain record of the context, path and title from LoginController's route navigation.
 */
package com.qx.qx_android.component.state;

import android.content.Context;

public class Navigation {
    public Context context;
    public String path;
    public String title;
}
