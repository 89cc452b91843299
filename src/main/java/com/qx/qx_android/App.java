/*
 * Application subclass that keeps a static instance, starts the app's SDKs in onCreate, and
 * follows every activity through lifecycle callbacks. onCreate creates the activities list before
 * it registers the callbacks that fill and empty it, and exitApp later finishes each entry. The
 * callbacks also keep a started-minus-stopped counter, post AppEnterForegroundEvent on RxBus when
 * the counter leaves zero, and record the most recently started activity. getResources resets any
 * non-default font scale, so system text-size settings do not resize the app's text.
 */
package com.qx.qx_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.state.LoginController;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.utils.Utils;

import io.flutter.view.FlutterMain;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Assigned at the start of onCreate, so getInstance returns null if it is called before then.
     */
    private static App mInstance;
    /**
     * Counts activities that are started but not yet stopped; zero means no activity is visible.
     */
    private int count = 0;
    private List<Activity> activities;
    private boolean showTbDialog = true;//默认展示淘宝功能介绍页
    /**
     * Set on each onActivityStarted and never cleared, so it can still point at an activity that
     * has since stopped or been destroyed.
     */
    private Activity topActivity;


    public static App getInstance() {
        return mInstance;
    }

    public boolean isShowTbDialog() {
        return showTbDialog;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity topActivity) {
        this.topActivity = topActivity;
    }

    public void setShowTbDialog(boolean showTbDialog) {
        this.showTbDialog = showTbDialog;
    }

    /**
     * Relies on the list built in onCreate; if it is called before onCreate, activities is still
     * null.
     */
    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Must exist before initLifecycleCallbacks registers the callbacks that read and write it.
        activities = new ArrayList<>();

        SophixManager.getInstance().queryAndLoadNewPatch();

        //初始化flutter
        FlutterMain.startInitialization(this);
        ARouter.init(this);

        LoginController.getInstance().init(this);


        Logger.addLogAdapter(new AndroidLogAdapter());
        Utils.init(this);

        // Both callbacks only log the X5 kernel load result; nothing waits on them.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Logger.e("内核加载 " + b);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.e("内核加载完成 ");
            }
        });

        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

        FlutterMain.startInitialization(this);
        initLifecycleCallbacks();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        //统计时长
       MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        ChatClient.Options options = new ChatClient.Options();
        // Appkey，必填参数
        options.setAppkey("YOUR_APP_KEY");
        // 租户ID,必填参数
        options.setTenantId("YOUR_TENANT_ID");
        // If chat init reports failure, onCreate returns here and the customer-service UI is never
        // initialised; no other step comes after it.
        boolean success = ChatClient.getInstance().init(this, options);
        if (!success) {
            return;
        }
        //初始化客服UI
        UIProvider.getInstance().init(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so this cleanup cannot be counted on
        // to run.
        LoginDataManager.getsInstance(this).onTerminate();
    }

    private void initLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The contains check stops the same activity from being added twice.
                if (!activities.contains(activity)) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
                // Checked before the increment, so the event fires only on the 0-to-1 change: A
                // starts (0→1, event), B starts (1→2), A and B stop (→0), a new start posts again.
                if (count == 0) {
                    RxBus.getDefault().post(new AppEnterForegroundEvent());
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pairs with the increment in onActivityStarted; when it reaches zero, the next
                // start counts as entering the foreground.
                count--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps exitApp from finishing activities that are already
                // gone.
                activities.remove(activity);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The return value is discarded; the call is made only for the font-scale reset inside
        // getResources.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than exactly 1, such as 1.15 from a large-text setting, triggers the
        // reset.
        if (res.getConfiguration().fontScale != 1) {
            // setToDefaults resets every field of this Configuration, not only fontScale, and
            // updateConfiguration then applies it to the shared Resources.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
