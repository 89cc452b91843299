package gartatro.com.base.utils;

import android.content.Context;

/**
 * 保存 Application 的 Context，在 Application.onCreate 里 init 一次
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
