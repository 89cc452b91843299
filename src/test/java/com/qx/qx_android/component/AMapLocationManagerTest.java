package com.qx.qx_android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qx.qx_android.component.rxbus.event.QxLocation;

import gartatro.com.base.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Location: one high-accuracy fix, posted as QxLocation. AMap's client is served but has no location
 * service on the host, so the test hands the client's listeners a result as the client would.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapLocationManagerTest {

    private final List<QxLocation> posted = new ArrayList<>();
    private Object client;

    @Before
    public void setUp() throws Exception {
        RxBus.getDefault().toObservable(QxLocation.class).subscribe(posted::add);
        AMapLocationManager.onTerminal();
        AMapLocationManager manager = AMapLocationManager.getInstance(RuntimeEnvironment.getApplication());
        manager.startLocation();
        Field field = AMapLocationClient.class.getDeclaredField("b");
        field.setAccessible(true);
        client = field.get(get(manager, "locationClient"));
        // the client takes its option and listener on its own thread, in the order given
        for (int i = 0; i < 100 && listeners().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The values of the client's fields of this type (its option, its listener list). */
    private List<Object> fieldsOf(Class<?> type) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Field field : client.getClass().getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                values.add(field.get(client));
            }
        }
        return values;
    }

    private List<AMapLocationListener> listeners() throws Exception {
        List<AMapLocationListener> listeners = new ArrayList<>();
        for (Object list : fieldsOf(ArrayList.class)) {
            for (Object listener : (List<?>) list) {
                if (listener instanceof AMapLocationListener) {
                    listeners.add((AMapLocationListener) listener);
                }
            }
        }
        return listeners;
    }

    private void deliver(int errorCode) throws Exception {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        for (AMapLocationListener listener : listeners()) {
            listener.onLocationChanged(location);
        }
    }

    // The client is set to one high-accuracy fix; a fix is posted as QxLocation, a failed fix posts nothing.
    @Test
    public void oneLocationIsPostedAsQxLocation() throws Exception {
        AMapLocationClientOption option = (AMapLocationClientOption) fieldsOf(AMapLocationClientOption.class).get(0);
        assertTrue(option.isOnceLocation());
        assertEquals(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, option.getLocationMode());
        deliver(AMapLocation.LOCATION_SUCCESS);
        assertEquals(1, posted.size());
        deliver(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        assertEquals(1, posted.size());
    }
}
