// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

public class Flutter {

    /**
     * 建一个打开 route 的 FlutterView；没有引擎可运行。像 Flutter 模块的 facade 那样，
     * lifecycle 到 ON_CREATE 时由模块的 GeneratedPluginRegistrant 在这个视图上注册插件。
     */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String route) {
        final FlutterView flutterView = new FlutterView(activity);
        if (route != null) {
            flutterView.setInitialRoute(route);
        }
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                GeneratedPluginRegistrant.registerWith(flutterView.getPluginRegistry());
            }
        });
        return flutterView;
    }
}
