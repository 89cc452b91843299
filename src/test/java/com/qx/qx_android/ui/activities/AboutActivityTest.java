package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.qx.qx_android.Backend;
import com.qx.qx_android.utils.VersionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About: nothing in the program opens it, so its own intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The page shows the installed version code. */
    @Test
    public void showsVersionCode() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        assertNotNull(Backend.withText(page.getWindow().getDecorView(), "当前版本号：" + VersionUtil.getVersionCode(page)));
    }
}
