package com.qx.qx_android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.http.NET;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * For the start tests: the backend stand-in, a logged-out start, a login, and waiting for answers on the main thread.
 * Robolectric keeps one class loader for all test classes here, so NET's cached Api, ARouter's context and the stored
 * login are reset.
 */
public final class StartHelper {

    /** Starts the backend stand-in, points NET at it and starts logged out. */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.baseUrl());
        Field api = NET.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        // ARouter is set up once per class loader and would start activities from the first test's Application
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
        // LoginDataManager would keep an earlier test's Application and its stored login
        Field login = LoginDataManager.class.getDeclaredField("sInstance");
        login.setAccessible(true);
        login.set(null, null);
        LoginController.getInstance().init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Logs in at the backend with a WeChat code and starts as the program does with a stored token; returns it. */
    public static String login(String code) {
        String token = NET.getApi().wxLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"clientId\":\"qx_campus_android\",\"code\":\"" + code + "\"}")).blockingFirst().data;
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        LoginController.getInstance().init(RuntimeEnvironment.getApplication());
        return token;
    }

    /** The started activity of that class or with that action, passing over others (such as the permission request). */
    public static Intent started(String classOrAction) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (classOrAction.equals(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper for a second, for answers that change nothing visible. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on the main thread). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
