package com.qx.qx_android.utils.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qx.qx_android.Backend.args;
import static com.qx.qx_android.Backend.idle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.RefreshWebHostEvent;
import com.qx.qx_android.component.rxbus.event.RequestShareProductsEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.InterestActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProductDetailActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qx.qx_android.Backend;
import gartatro.com.base.rxbus.RxBus;
import io.flutter.view.FlutterView;

/** Flutter's calls on com.qx.methodChannel, delivered to the FlutterView that MainActivity's home tabs create. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelPluginTest {
    private static final String METHODS = FlutterChannelConstans.METHOD_CHANNEL;
    @Rule
    public final Backend backend = new Backend();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FlutterView view;

    @Before
    public void setUp() throws Exception {
        Glide.tearDown(); // Glide is made again for this test's Application
        Backend.noticeSeen();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        view = Backend.flutterView(main, R.id.fl_parent);
        shadowOf(app()).clearNextStartedActivities();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private FlutterView.Reply call(String method, Object... keysAndValues) {
        return Backend.call(view, METHODS, method, keysAndValues);
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(Object result, String key) {
        return (T) ((Map<String, Object>) result).get(key);
    }

    /** Logs a new member in on the backend stand-in and stores the token and user as the login flow does. */
    private String login(String code) {
        return backend.login(code, new Gson().fromJson("{\"name\":\"小明\",\"roleId\":2}", User.class));
    }

    private static View latestDialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.findViewById(id);
    }

    // the user map comes back logged out (status 0, and userLogin opens a cleared LoginActivity) and logged in.
    @Test
    public void userLoginAndUserInfoReplyTheUserMap() {
        assertEquals(0, (int) value(call("sys.userInfo").result, "status"));
        FlutterView.Reply reply = call("sys.userLogin");
        assertEquals(0, (int) value(reply.result, "status"));
        Intent intent = next();
        assertStarted(LoginActivity.class, intent);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        String token = login("user-1");
        reply = call("sys.userLogin");
        assertEquals(1, (int) value(reply.result, "status"));
        Map<String, Object> userInfo = value(reply.result, "userInfo");
        assertEquals(token, userInfo.get("token"));
        assertEquals("小明", userInfo.get("name"));
        assertNull(next());
    }

    // tab bar height, public params and web domain are answered at once.
    @Test
    public void tabBarHeightPublicParamsAndWebDomainReplyAtOnce() {
        Object height = call("sys.tabBarHeight").result;
        assertEquals(50.0, value(height, "height"), 0);
        assertTrue(value(height, "statusHeight") instanceof Double);
        assertEquals("qx_campus_android", value(call("sys.publicParams").result, "clientId"));
        assertEquals(BaseNet.BASE_HOST, value(call("sys.getWebDomain").result, "domain"));
    }

    // a share is dispatched (status 0) with no images or as a mini program, and a share without a title answers 1.
    @Test
    public void shareProductAnswersStatusByPlatform() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HashMap<String, Object> data = args("imgUrls", new ArrayList<String>(), "title", "好物", "desc", "描述", "userName", "gh_1", "link", "/pages/a");
        assertEquals(0, (int) value(call("sys.shareProduct", "sharePlatform", 1, "shareType", 1, "data", data).result, "status"));
        assertEquals(0, (int) value(call("sys.shareProduct", "sharePlatform", 5, "shareType", 2, "data", data).result, "status"));
        data.remove("title");
        assertEquals(1, (int) value(call("sys.shareProduct", "sharePlatform", 0, "shareType", 3, "data", data).result, "status"));
    }

    // a web address opens the web screen and answers status 1; a call without url does nothing.
    @Test
    public void openWebPageOpensTheWebScreen() {
        FlutterView.Reply reply = call("sys.openWebPage", "title", "活动", "url", "https://page.example/a");
        assertEquals(1, (int) value(reply.result, "status"));
        Intent intent = next();
        assertStarted(X5WebviewActivity.class, intent);
        Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
        assertEquals("https://page.example/a", bundle.getString("param_url"));
        assertEquals("活动", bundle.getString("param_title"));

        assertFalse(call("sys.openWebPage", "title", "活动").replied);
        assertNull(next());
    }

    // type 0 opens the shop onboarding, any other type the WeChat-shop onboarding.
    @Test
    public void shopInterestOpensTheOnboardingScreen() {
        assertEquals("success", call("biz.shopInterest", "type", 0).result);
        Intent intent = next();
        assertStarted(InterestActivity.class, intent);
        assertEquals("小店入驻", intent.getStringExtra("title"));
        assertEquals(0, intent.getIntExtra("type", -1));
        call("biz.shopInterest", "type", 2);
        intent = next();
        assertEquals("微店入驻", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    // the mini program opens with or without a shop id.
    @Test
    public void launchMiniProgramAnswersSuccess() {
        assertEquals("success", call("biz.launchMiniProgram", "shopID", "8").result);
        assertEquals("success", call("biz.launchMiniProgram").result);
    }

    // a shop onboarding success asks Flutter to refresh through the event channel.
    @Test
    public void shopInterestSuccessRefreshesFlutter() {
        FlutterView.Events events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null);
        assertEquals("success", call("biz.shopInterestSuccess").result);
        assertEquals(FlutterChannelConstans.QXShouldRefreshEvent, value(events.events.get(events.events.size() - 1), FlutterChannelConstans.kEventNameKey));
    }

    // hiding the tab bar hides MainActivity's bottom bar, showing it brings it back; no reply.
    @Test
    public void setTabBarHiddenHidesAndShowsTheBottomBar() {
        FlutterView.Reply reply = call("sys.setTabBarHidden", "hidden", true);
        assertFalse(reply.replied);
        assertEquals(View.GONE, main.findViewById(R.id.bottom).getVisibility());
        call("sys.setTabBarHidden", "hidden", false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom).getVisibility());
    }

    // a Taobao link goes to the Baichuan SDK; an empty one is refused with a toast.
    @Test
    public void openTaobaoRefusesAnEmptyLink() {
        call("sys.openTaobao", "url", "https://item.taobao.example/1", "tbkPwd", "x");
        assertNotEquals("链接失效，无法打开淘宝客户端", ShadowToast.getTextOfLatestToast());
        call("sys.openTaobao", "url", "");
        assertEquals("链接失效，无法打开淘宝客户端", ShadowToast.getTextOfLatestToast());
    }

    // the keyboard call toggles the soft keyboard.
    @Test
    public void optKeyboardTogglesTheKeyboard() {
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        call("sys.optKeyboard", "show", true);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        call("sys.optKeyboard", "show", false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    // loading true shows the loading dialog, false dismisses it; a message is toasted.
    @Test
    public void showToastShowsLoadingOrMessage() {
        call("sys.showToast", "loading", true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        call("sys.showToast", "loading", false);
        assertFalse(loading.isShowing());
        call("sys.showToast", "msg", "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    // the product popup shows on the top screen and its confirm opens the product detail.
    @Test
    public void showProductPopupOpensProductDetail() {
        assertFalse(call("biz.showProductPopup", "goodsID", 123, "couponID", 9, "userType", 1, "pictURL", "https://img.example/1.png", "title", "好物").replied);
        assertEquals("好物", ((TextView) latestDialogView(R.id.tv_title)).getText().toString());
        latestDialogView(R.id.btn_submit).performClick();
        Intent intent = next();
        assertStarted(ProductDetailActivity.class, intent);
        assertEquals("123", intent.getStringExtra("goodsID"));
        assertEquals("9", intent.getStringExtra("couponID"));
        assertEquals("1", intent.getStringExtra("userType"));
    }

    // Taobao authorization asks the backend for the authorization page and opens it.
    @Test
    public void tbAuthOpensTheAuthorizationPage() throws Exception {
        login("user-2");
        call("biz.tbAuth");
        latestDialogView(R.id.btn_submit).performClick();
        Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = next()) != null);
        assertStarted(X5WebviewActivity.class, intent[0]);
        assertTrue(intent[0].getBundleExtra("QxbRouterBundle").getString("param_url").startsWith(backend.server.baseUrl() + "guideTb/authorize"));
    }

    // native pages open by name; withdraw goes through login when logged out; a missing page does nothing.
    @Test
    public void openNativePageOpensTheNamedScreen() {
        call("sys.openNativePage", "page", "userDetail");
        assertStarted(ProfileActivity.class, next());
        call("sys.openNativePage", "page", "appSetting");
        assertStarted(SettingActivity.class, next());
        call("sys.openNativePage", "page", "withdraw");
        assertStarted(LoginActivity.class, next());
        call("sys.openNativePage", "page", "codeScan");
        assertStarted(ScanCodeActivity.class, next());
        call("sys.startCameraScan");
        assertStarted(ScanCodeActivity.class, next());
        call("sys.openNativePage");
        assertNull(next());
        login("user-3");
        call("sys.openNativePage", "page", "withdraw");
        assertStarted(WithdrawActivity.class, next());
    }

    // a failed Taobao password shows the retry popup, whose retry sends the password back to Flutter.
    @Test
    public void showTBSearchPopupSendsTheRetryBackToFlutter() {
        FlutterView.Events events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null);
        call("biz.showTBSearchPopup", "taoToken", "");
        assertNull(ShadowDialog.getLatestDialog());
        call("biz.showTBSearchPopup", "taoToken", "￥AbC￥");
        latestDialogView(R.id.btn_main).performClick();
        idle();
        Object last = events.events.get(events.events.size() - 1);
        assertEquals(FlutterChannelConstans.QXTaoTokenSearch, value(last, FlutterChannelConstans.kEventNameKey));
        assertEquals("￥AbC￥", value(value(last, FlutterChannelConstans.kEventParamKey), "taoToken"));
    }

    // a product list opens the share sheet (status 1); a call without products answers 0.
    @Test
    public void shareProductListOpensTheShareSheet() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<HashMap<String, Object>> products = new ArrayList<>();
        products.add(args("name", "好物", "description", "描述", "link", "https://page.example/p", "images", Arrays.asList("https://img.example/1.png")));
        assertEquals(1, (int) value(call("sys.shareProductList", "multiple", false, "products", products).result, "status"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, (int) value(call("sys.shareProductList", "multiple", false).result, "status"));
    }

    // share types 0 to 2 open the share sheet; another type is refused with a toast.
    @Test
    public void shareOpensTheShareSheetByType() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        call("sys.share", "shareType", 1, "data", args("title", "活动", "link", "https://page.example/a"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("sys.share", "shareType", 7, "data", args("title", "活动"));
        assertEquals("无效的分享类型", ShadowToast.getTextOfLatestToast());
    }

    // an order is paid through WeChat with the backend's pay info and answers status 1; no order code answers 0.
    @Test
    public void requestPaymentPaysThroughWeChat() throws InterruptedException {
        assertEquals(0, (int) value(call("sys.requestPayment").result, "status"));
        login("user-4");
        FlutterView.Reply reply = call("sys.requestPayment", "orderCode", "202601010001");
        // WeChat answers the payment through WXPayEntryActivity, which posts WXEvent(3, errCode)
        for (int i = 0; i < 100 && !reply.replied; i++) {
            Thread.sleep(50);
            idle();
            RxBus.getDefault().post(new WXEvent(3, 0, ""));
        }
        assertEquals(1, (int) value(reply.result, "status"));
    }

    // the source update and statistics calls are handled without a reply; unknown methods are not implemented.
    @Test
    public void updateCDSourceAndStatisticsGiveNoReply() {
        assertFalse(call("sys.updateCDSource").replied);
        HashMap<String, String> data = new HashMap<>();
        data.put("from", "home");
        assertFalse(call("sys.sendStatisticalData", "eventID", "home_click", "data", data, "isTime", false, "duration", 0).replied);
        assertTrue(call("sys.noSuchMethod").notImplemented);
    }

    // the group popup counts the open places, and its share opens the group page.
    @Test
    public void groupBuyPopupCountsOpenPlacesAndOpensTheGroupPage() {
        call("biz.groupBuyPopup", "id", 7, "groupSumNum", 5, "captain", args("name", "a"), "members", Arrays.asList("b", "c"));
        assertEquals("2", ((TextView) latestDialogView(R.id.tv_number)).getText().toString());
        latestDialogView(R.id.iv_close).performClick();
        idle();
        call("biz.groupBuyPopup", "id", 8, "groupSumNum", 5);
        assertEquals("5", ((TextView) latestDialogView(R.id.tv_number)).getText().toString());
        latestDialogView(R.id.tv_to_share).performClick();
        Intent intent = next();
        assertStarted(X5WebviewActivity.class, intent);
        assertEquals(Constants.Group_BUYING_DETAIL + 8, intent.getBundleExtra("QxbRouterBundle").getString("param_url"));
    }

    // the online service opens the chat with the backend's helpdesk account; logged out it fails with a toast.
    @Test
    public void onlineServiceOpensTheChat() throws Exception {
        call("biz.onlineService");
        Backend.waitFor(() -> "登录客服系统失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录客服系统失败", ShadowToast.getTextOfLatestToast());
        login("user-5");
        call("biz.onlineService");
        Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = next()) != null);
        assertNotNull(intent[0]);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent[0].getFlags());
    }

    // router URLs open native screens, and qxbflutter URLs ask Flutter to open its page.
    @Test
    public void handleRouterURLNavigates() {
        FlutterView.Events events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null);
        call("sys.handleRouterURL", "url", "qxrouter://qxb/base/native?page=appSetting");
        assertStarted(SettingActivity.class, next());
        call("sys.handleRouterURL", "url", "qxrouter://qxbflutter/groupBuy?id=3");
        Object last = events.events.get(events.events.size() - 1);
        assertEquals(FlutterChannelConstans.QXOpenFlutterPage, value(last, FlutterChannelConstans.kEventNameKey));
        assertEquals("qxrouter://qxbflutter/groupBuy?id=3", value(value(last, FlutterChannelConstans.kEventParamKey), "url"));
    }

    // the event channel first sends the foreground event, then each event the program posts.
    @Test
    public void eventStreamSendsWhatTheProgramPosts() {
        FlutterView.Events events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null);
        LoginDataManager.getsInstance(app()).saveUser(new Gson().fromJson("{\"name\":\"小明\"}", User.class));
        LoginDataManager.getsInstance(app()).logout();
        RxBus.getDefault().post(new RefreshWebHostEvent());
        RxBus.getDefault().post(new RequestShareProductsEvent("{\"multiple\":true}"));
        controller.pause().stop();
        controller.start();
        List<Object> names = new ArrayList<>();
        for (Object event : events.events) {
            names.add(value(event, FlutterChannelConstans.kEventNameKey));
        }
        assertEquals(Arrays.asList(FlutterChannelConstans.QXAppEnterKeyEvent, FlutterChannelConstans.QXUserLoginEvent,
                FlutterChannelConstans.QXUserLogoutEvent, FlutterChannelConstans.QXREFRESHWEBHOST,
                FlutterChannelConstans.QXShareProducts, FlutterChannelConstans.QXAppEnterKeyEvent), names);
        assertEquals(BaseNet.BASE_HOST, value(value(events.events.get(3), FlutterChannelConstans.kEventParamKey), "domain"));
        assertEquals(true, value(value(events.events.get(4), FlutterChannelConstans.kEventParamKey), "multiple"));
    }
}
