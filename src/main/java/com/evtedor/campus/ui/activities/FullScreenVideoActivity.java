/*
 * Declares a base activity with layout id 0 and an initData that does nothing.
 */
package com.evtedor.campus.ui.activities;

import android.os.Bundle;

import gartatro.com.base.ui.activity.BaseActivity;

public class FullScreenVideoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {}
}
