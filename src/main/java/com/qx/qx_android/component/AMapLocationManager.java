/*
 * Wraps one AMapLocationClient in a lazily created, process-wide instance. getInstance builds the
 * client from the application context, sets up a one-shot, GPS-first, high-accuracy request with
 * Chinese geocoding, and attaches a listener. startLocation starts a request, and each successful
 * result is announced by posting a new QxLocation on the default RxBus. onTerminal stops and
 * destroys the client and drops the instance.
 */
package com.qx.qx_android.component;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qx.qx_android.component.rxbus.event.QxLocation;

import gartatro.com.base.rxbus.RxBus;

public class AMapLocationManager {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption mOption = null;
    private static AMapLocationManager locationManager;

    /**
     * initLocationOptions must run before setLocationOption, because it is what assigns mOption;
     * passing the field earlier would pass null.
     */
    private AMapLocationManager(Context mContext) {
        locationClient = new AMapLocationClient(mContext);
        initLocationOptions();
        locationClient.setLocationOption(mOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only results with error code 0 are posted; any other result is dropped with no
                // event, so subscribers hear nothing on failure.
                if (aMapLocation.getErrorCode() == 0) {
                    QxLocation location = new QxLocation();
                    RxBus.getDefault().post(location);
                }
            }
        });
    }

    private void initLocationOptions() {
        mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        // With once-location on, each startLocation call yields a single fix, so a caller that
        // wants a newer position calls startLocation again.
        mOption.setOnceLocation(true);
        mOption.setGpsFirst(true);
        mOption.setLocationCacheEnable(true);

    }

    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * The Context argument is used only on first creation, and only its application context is
     * kept, so the singleton does not hold on to a caller's Activity.
     */
    public static AMapLocationManager getInstance(Context context) {
        if (locationManager == null) {
            locationManager = new AMapLocationManager(context.getApplicationContext());
        }
        return locationManager;
    }

    public static void onTerminal() {
        // The client is stopped and destroyed; the next getInstance call builds a new client.
        if (locationManager != null) {
            locationManager.locationClient.stopLocation();
            locationManager.locationClient.onDestroy();
        }
        locationManager = null;
    }
}
