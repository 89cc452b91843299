package com.qx.qx_android.component.x5web;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.QxRouter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendStandIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Shared set-up for the web page tests: the backend stand-in and a signed-in user. */
public class WebTests {

    /** Starts the backend stand-in and points the program's Api at it; drops statics kept from an earlier test. */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.baseUrl());
        setStatic(NET.class, "api", null);
        // ARouter, QxRouter and LoginDataManager keep the first Application in static fields; Robolectric makes a new one per test
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        setStatic(QxRouter.class, "sInstance", null);
        setStatic(LoginDataManager.class, "sInstance", null);
        // a Glide set-up that failed in an earlier test leaves Glide's "initializing" flag set for good
        setStatic(Glide.class, "isInitializing", false);
        return server;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Signs in through WeChat code `code` (binding `phone` when given) and stores token and user as the app does. */
    public static String signIn(BackendStandIn server, String code, String phone) throws Exception {
        String token = post(server, "/user/wxLogin", "{\"code\":\"" + code + "\"}").get("data").getAsString();
        if (phone != null) {
            post(server, "/helper/sendVerification", "{\"phone\":\"" + phone + "\",\"type\":1}");
            token = post(server, "/user/wxLogin", "{\"code\":\"" + token + "\",\"phone\":\"" + phone
                    + "\",\"checkCode\":\"" + server.lastCode(phone) + "\"}").get("data").getAsString();
        }
        JsonObject user = post(server, "/user/getUser", "{\"token\":\"" + token + "\"}").getAsJsonObject("data");
        LoginDataManager manager = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        manager.saveWeixinToken(token);
        manager.saveUser(new Gson().fromJson(user, User.class));
        LoginController.getInstance().init(RuntimeEnvironment.getApplication());
        return token;
    }

    /** No one signed in (the app keeps the login in a static singleton between tests). */
    public static void signOut() {
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).logout();
        LoginController.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static JsonObject post(BackendStandIn server, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl().replaceAll("/$", "") + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
