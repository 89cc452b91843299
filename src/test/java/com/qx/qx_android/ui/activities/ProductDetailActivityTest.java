/*
 * Robolectric tests of ProductDetailActivity's answers on its Flutter method channel, and of the
 * home's product popup that reopens it. detail() builds the screen with a goodsID of its choosing
 * plus fixed couponID "9" and userType "1". It keeps the controller in a static field so that a
 * test can destroy the screen later. Calls go through call() to the FlutterView in fl_content. One
 * test subscribes to the event channel to see login and logout events. The popup test needs a live
 * MainActivity whose home FlutterView sends biz.showProductPopup while a detail screen is open.
 */
package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qx.qx_android.Backend.idle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

/** The product detail screen's own answers to Flutter, and the product popup that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    private static final String METHODS = FlutterChannelConstans.METHOD_CHANNEL;
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Glide.tearDown(); // Glide is made again for this test's Application
        // Runs before any activity is built in a test.
        Backend.noticeSeen();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FlutterView.Reply call(FlutterView view, String method, Object... keysAndValues) {
        return Backend.call(view, METHODS, method, keysAndValues);
    }

    /**
     * Each detail() call overwrites it, so destroy() acts on the most recently built screen.
     */
    private static ActivityController<ProductDetailActivity> controller;

    private static ProductDetailActivity detail(String goodsID) {
        // These extras are what biz.productDetail hands back to Flutter and what the popup
        // compares against.
        Intent intent = new Intent(app(), ProductDetailActivity.class).putExtra("goodsID", goodsID).putExtra("couponID", "9").putExtra("userType", "1");
        controller = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        return controller.get();
    }

    private static FlutterView flutterView(ProductDetailActivity activity) {
        return Backend.flutterView(activity, R.id.fl_content);
    }

    // the page opens /productDetail, answers its goods from the intent, ignores the tab bar, and closes on request.
    @Test
    public void productDetailAnswersItsGoodsAndClosesOnRequest() {
        ProductDetailActivity activity = detail("123");
        FlutterView view = flutterView(activity);
        assertEquals("/productDetail", view.getInitialRoute());
        // The answer echoes the intent extras: goodsID "123" and couponID "9".
        Map<?, ?> goods = (Map<?, ?>) call(view, "biz.productDetail").result;
        assertEquals("123", goods.get("goodsID"));
        assertEquals("9", goods.get("couponID"));
        // A delta of 0 demands exactly 50.0.
        assertEquals(50.0, (Double) ((Map<?, ?>) call(view, "sys.tabBarHeight").result).get("height"), 0);
        // The tab bar call gets no reply at all, unlike an unknown method.
        assertFalse(call(view, "sys.setTabBarHidden", "hidden", true).replied);
        // sys.openNativePage is reported as not implemented rather than left silent.
        assertTrue(call(view, "sys.openNativePage").notImplemented);
        call(view, "sys.finishNativePage");
        assertTrue(activity.isFinishing());
    }

    // logged out, sys.userLogin answers status 0 and opens a cleared login screen; login and logout reach the event sink
    // until the page is closed.
    @Test
    public void userLoginOpensLoginAndEventsFollowTheLogin() {
        FlutterView view = flutterView(detail("1"));
        List<Object> events = view.listenFromDart(FlutterChannelConstans.EVENT_CHANNEL, null).events;
        // Status 0 is the logged-out answer, and the same call starts the login screen.
        assertEquals(0, ((Map<?, ?>) call(view, "sys.userLogin").result).get("status"));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality: no flag other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        LoginDataManager.getsInstance(app()).saveUser(new Gson().fromJson("{\"name\":\"小明\"}", User.class));
        LoginDataManager.getsInstance(app()).logout();
        // Saving a user and then logging out must yield the login event first (index 0) and the
        // logout event second (index 1).
        assertEquals(FlutterChannelConstans.QXUserLoginEvent, ((Map<?, ?>) events.get(0)).get(FlutterChannelConstans.kEventNameKey));
        assertEquals(FlutterChannelConstans.QXUserLogoutEvent, ((Map<?, ?>) events.get(1)).get(FlutterChannelConstans.kEventNameKey));
        // After destroy the screen's event sink no longer receives login changes.
        controller.destroy();
        LoginDataManager.getsInstance(app()).saveUser(new Gson().fromJson("{\"name\":\"小明\"}", User.class));
        // The second save adds nothing, so the count stays at the two earlier events.
        assertEquals(2, events.size());
    }

    // a share with no images or to the mini program answers status 0.
    @Test
    public void shareProductAnswersStatusWithoutImages() {
        // Granting both storage permissions up front lets the share go on without a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FlutterView view = flutterView(detail("1"));
        // An empty image list is the case under test; the other keys fill the share data.
        HashMap<String, Object> data = Backend.args("imgUrls", new ArrayList<String>(), "title", "好物", "desc", "描述", "userName", "gh_1", "link", "/pages/a");
        assertEquals(0, ((Map<?, ?>) call(view, "sys.shareProduct", "sharePlatform", 1, "shareType", 1, "data", data).result).get("status"));
        // Platform 5 with shareType 2 takes the mini program share and also answers 0.
        assertEquals(0, ((Map<?, ?>) call(view, "sys.shareProduct", "sharePlatform", 5, "shareType", 2, "data", data).result).get("status"));
    }

    // a product popup on a detail page shows only for other goods, and its confirm reopens the page with them.
    @Test
    public void productPopupOnTheDetailPageSwitchesGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's startup work finish before the home FlutterView is used.
        idle();
        FlutterView home = Backend.flutterView(main, R.id.fl_parent);
        // Opened after MainActivity so it is the detail page the popup sees.
        ProductDetailActivity activity = detail("123");
        // goodsID 123 matches the open page, so no dialog appears even though it is sent as a
        // number and the page holds the string "123".
        call(home, "biz.showProductPopup", "goodsID", 123, "couponID", 9, "userType", 1, "pictURL", "https://img.example/1.png", "title", "好物");
        assertNull(ShadowDialog.getLatestDialog());
        // Different goods (456) make the popup show.
        call(home, "biz.showProductPopup", "goodsID", 456, "couponID", 7, "userType", 0, "pictURL", "https://img.example/2.png", "title", "新品");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_submit).performClick();
        idle();
        // The confirm reuses the open screen and puts goodsID "456" on its intent instead of
        // leaving a second detail screen.
        assertEquals("456", activity.getIntent().getStringExtra("goodsID"));
    }
}
