package com.qx.qx_android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.http.NET;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStandIn;
import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.model.BaseModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Test support for the account screens: starts the backend stand-in and points the program at it.
 * Robolectric keeps one sandbox (one class loader) for all test classes of a run, so the program's
 * static singletons outlive a test: NET's cached Api (it would still call the previous test's
 * server) and LoginDataManager (it would keep the previous test's Application and its stored
 * login). They are cleared here before the program touches them.
 */
public final class Backend {

    public final BackendStandIn server = BackendStandIn.start();

    public Backend() throws Exception {
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        clear(NET.class, "api");
        clear(LoginDataManager.class, "sInstance");
        LoginDataManager.token = null;
        LoginController.getInstance().clearLoginAction();
        LoginController.getInstance().init(App.getInstance());
    }

    public void stop() {
        System.clearProperty(ApiManager.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A WeChat login code gives a member of the stand-in; returns the token of the login. */
    public String wxLogin(String code) {
        return (String) NET.getApi().wxLogin(json(body("code", code, "type", 5))).blockingFirst().data;
    }

    /** A member with a bound phone (and, when upInvitation is given, a filled invitation code); returns its token. */
    public String member(String code, String phone, String upInvitation) {
        String token = wxLogin(code);
        NET.getApi().getMessageCode(json(body("phone", phone, "type", 1))).blockingFirst();
        check(NET.getApi().bindPhone(json(body("token", token, "phone", phone, "code", server.lastCode(phone)))).blockingFirst());
        if (upInvitation != null) {
            check(NET.getApi().postInvitationCode(json(body("token", token, "invitationCode", upInvitation))).blockingFirst());
        }
        return token;
    }

    /** Saves a default Alipay account for the member. */
    public void alipayAccount(String token, String user, String name, String idCard) {
        check(NET.getApi().postSaveAccount(json(body("token", token, "alipayUser", user, "alipayName", name, "idCard", idCard))).blockingFirst());
    }

    /** A withdrawal the member makes with the SMS code sent to its phone (the account must be saved first). */
    public void withdraw(String token, String phone, String money) {
        long account = NET.getApi().getDefaultWithdrawAccount(json(body("token", token))).blockingFirst().data.getId();
        NET.getApi().getMessageCode(json(body("phone", phone, "type", 3))).blockingFirst();
        check(NET.getApi().applyWithdraws(json(body("token", token, "code", server.lastCode(phone), "money", money,
                "userWithdrawsId", account))).blockingFirst());
    }

    private static void check(BaseModel<?> model) {
        assertTrue(model.msg, model.code == 10000);
    }

    /** Lets the network answers reach the main thread until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** The next activity the program started of this class (other starts, such as permission requests, are skipped). */
    public static Intent started(Class<?> activity) {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " not started");
    }

    /** The view showing this text, under root. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
