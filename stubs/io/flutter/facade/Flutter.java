// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public class Flutter {

    /**
     * 建一个打开 route 的 FlutterView；没有引擎，lifecycle 不需要跟随。
     */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String route) {
        FlutterView flutterView = new FlutterView(activity);
        flutterView.setInitialRoute(route);
        return flutterView;
    }
}
