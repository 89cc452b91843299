package com.qx.qx_android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.QxRouter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStandIn;
import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.model.BaseModel;
import io.flutter.view.FlutterView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Test support for the shared Robolectric sandbox: starts the backend stand-in and points the program at it, logs in,
 * waits on the main looper and finds started activities. Robolectric keeps one class loader for all test classes of a
 * run but makes a new Application per test, so the program's static singletons outlive a test: NET's cached Api (it
 * would still call the previous test's server), ARouter, QxRouter and LoginDataManager (they would keep the previous
 * test's Application and its stored login), the login state, and Glide's half-initialised state. They are reset here
 * before the program touches them. A test class holds it as a rule: {@code @Rule public final Backend backend = new Backend();}
 */
public final class Backend extends ExternalResource {

    public BackendStandIn server;

    /** Before each test (and its @Before): starts the backend stand-in, points NET at it, resets the singletons; logged out. */
    @Override
    protected void before() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = BackendStandIn.start();
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        setStatic(NET.class, "api", null);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        setStatic(QxRouter.class, "sInstance", null);
        setStatic(LoginDataManager.class, "sInstance", null);
        LoginDataManager.token = null;
        LoginDataManager.isLogin = false;
        // a Glide set-up that failed in an earlier test leaves Glide's "initializing" flag set for good
        setStatic(Glide.class, "isInitializing", false);
        LoginController.getInstance().clearLoginAction();
        LoginController.getInstance().init(app);
    }

    /** After each test: lets the program's calls in flight get their answers (else they would reach the next test as
     * network errors, which log the program out), then stops the stand-in. */
    @Override
    protected void after() {
        try {
            Field field = ApiManager.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(ApiManager.getInstance());
            for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty(ApiManager.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void setStatic(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = args(pairs);
        map.put("clientId", "qx_campus_android");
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

    /** Logs in with a WeChat code and starts as the program does with a stored token (and user, when given); returns the token. */
    public String login(String code, User user) {
        return store(wxLogin(code), user);
    }

    /** Signs in a member (with `phone` bound when given) and stores token and the backend's user as the app does. */
    public String signIn(String code, String phone) {
        String token = phone == null ? wxLogin(code) : member(code, phone, null);
        return store(token, NET.getApi().getUser(json(body("token", token))).blockingFirst().data);
    }

    private static String store(String token, User user) {
        LoginDataManager manager = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        manager.saveWeixinToken(token);
        if (user != null) {
            manager.saveUser(user);
        }
        LoginController.getInstance().init(RuntimeEnvironment.getApplication());
        return token;
    }

    /** A member with 100 to withdraw and a default Alipay account, its token stored as the withdraw screens find it. */
    public String withdrawer(String code, String phone) {
        String token = member(code, phone, server.houseInvitationCode());
        server.addIncome(token, 100);
        check(NET.getApi().postSaveAccount(json(body("token", token, "alipayUser", "pay@example.com", "alipayName", "张三",
                "idCard", "110101199001011234"))).blockingFirst());
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        return token;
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

    /** The start-up notice was already seen, so no popup of MainActivity's own covers the ones under test. */
    public static void noticeSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE).edit().putString("dialogs", "1101").commit();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network answers reach the main thread until the condition holds (at most 5 s); says whether it did. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.call();
    }

    /** Lets the network answers reach the main thread until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        assertTrue("condition not reached", waitFor(condition));
    }

    /** Runs the main looper for that long, for answers that change nothing visible. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            idle();
        }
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

    /** Whether the program started an activity of this class (see started). */
    public static boolean hasStarted(Class<?> activity) {
        try {
            started(activity);
            return true;
        } catch (AssertionError none) {
            return false;
        }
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

    /** The FlutterView a screen puts into its container. */
    public static FlutterView flutterView(Activity activity, int container) {
        return (FlutterView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    public static HashMap<String, Object> args(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Delivers a call from Dart on that channel, as the engine would, and runs the main looper. */
    public static FlutterView.Reply call(FlutterView view, String channel, String method, Object... keysAndValues) {
        FlutterView.Reply reply = view.callFromDart(channel, method, args(keysAndValues));
        idle();
        return reply;
    }
}
