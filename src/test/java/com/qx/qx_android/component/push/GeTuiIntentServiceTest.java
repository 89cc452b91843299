/*
 * Drives the push service's message callback directly with a raw payload and checks what it posts:
 * a notification whose tap intent targets the click receiver and carries the url, a
 * PushMessageReceiveEvent on the RxBus, and, once the tap is sent, MainActivity started with the
 * url and title in its router bundle. Before each test a fresh list is subscribed to the bus.
 * receive builds a new service for each message and returns the notification manager's shadow so
 * posts can be counted.
 */
package com.qx.qx_android.component.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.qx.qx_android.component.rxbus.event.PushMessageReceiveEvent;
import com.qx.qx_android.ui.activities.MainActivity;

import gartatro.com.base.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/** Push: a pass-through message as the push SDK delivers it, and a tap on its notification. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test collects event titles in its own
     * list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        RxBus.getDefault().toObservable(PushMessageReceiveEvent.class).subscribe(e -> events.add(e.title));
    }

    /**
     * The service is passed as its own context, and the payload arrives as the bytes of a
     * pass-through message, as the SDK would deliver it.
     */
    private ShadowNotificationManager receive(String payload) {
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes()));
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    // A JSON message and a url message each become a notification whose tap carries the url, plus a push event.
    @Test
    public void pushMessageBecomesNotificationWithUrl() throws Exception {
        ShadowNotificationManager nm = receive("{\"title\":\"上新\",\"content\":\"五折\",\"url\":\"https://groupbuy.example/a\"}");
        Notification n = nm.getAllNotifications().get(0);
        assertEquals(1, nm.size());
        assertEquals("上新", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GeTuiNotificationClickReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://groupbuy.example/a", tap.getStringExtra("url"));

        // The url form carries title and content in its query; the test expects T2 as the event
        // title and C2 as the notification text.
        String url = "qxrouter://qxb/base/switchTab?path=mine&title=T2&content=C2";
        Thread.sleep(2); // the notification id is the time in ms
        // This second service's post is expected on the same shadow already held in nm, which is
        // why the count reaches 2.
        receive(url);
        assertEquals(2, nm.size());
        // The order of the manager's list is not relied on, so whichever notification is not the
        // first one is taken.
        Notification n2 = nm.getAllNotifications().get(0) == n ? nm.getAllNotifications().get(1) : nm.getAllNotifications().get(0);
        assertEquals("C2", n2.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(url, shadowOf(n2.contentIntent).getSavedIntent().getStringExtra("url"));
        assertEquals("[上新, T2]", events.toString());
    }

    // A message without a url posts no notification and no push event.
    @Test
    public void pushMessageWithoutUrlPostsNothing() {
        ShadowNotificationManager nm = receive("{\"title\":\"上新\",\"content\":\"五折\"}");
        assertEquals(0, nm.size());
        assertTrue(events.isEmpty());
    }

    // Tapping the notification opens MainActivity through /base/switchTab with the url and title.
    @Test
    public void notificationClickOpensMainActivityWithUrl() throws Exception {
        Notification n = receive("{\"title\":\"上新\",\"content\":\"五折\",\"url\":\"https://groupbuy.example/a\"}")
                .getAllNotifications().get(0);
        n.contentIntent.send();
        // The PendingIntent's broadcast and the activity start it causes run on the main looper,
        // so the looper is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://groupbuy.example/a", started.getBundleExtra("QxbRouterBundle").getString("url"));
        assertEquals("上新", started.getBundleExtra("QxbRouterBundle").getString("title"));
    }
}
