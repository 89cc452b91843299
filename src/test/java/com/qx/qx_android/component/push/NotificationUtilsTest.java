/*
 * Checks the notification-permission tip against Robolectric's notifications-enabled flag. With
 * notifications off, the tip is shown, and its positive button starts the app-details settings
 * screen for this package. A second call in the same test shows nothing. With notifications on, no
 * tip is shown.
 */
package com.qx.qx_android.component.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notification-permission tip, as MainActivity.onResume shows it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through to resumed, so a dialog can be shown on it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void notificationsEnabled(boolean enabled) {
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    // With notifications off the tip shows once in three days, and "前往开启" opens the app's system settings.
    @Test
    public void notificationTipShowsOnceAndOpensSettings() {
        notificationsEnabled(false);
        NotificationUtils.showNotificationTipDialog(activity);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start caused by the click is queued on the main looper; idling lets it be recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // Clears the recorded latest dialog, so a null afterwards means the second call showed no
        // dialog.
        ShadowDialog.reset();
        NotificationUtils.showNotificationTipDialog(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // With notifications on there is no tip.
    @Test
    public void notificationTipNotShownWhenEnabled() {
        notificationsEnabled(true);
        NotificationUtils.showNotificationTipDialog(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
