// Stand-in for the Flutter v1 embedding (not served by any registry): only the members this program calls.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {

    /**
     * 引擎不能在这里运行，没有要加载的东西。
     */
    public static void startInitialization(Context applicationContext) {
    }
}
