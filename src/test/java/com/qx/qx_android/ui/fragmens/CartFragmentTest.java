/*
 * Drives MainActivity's cart tab under Robolectric and checks, through the WebPage wrapper around
 * the tab's X5BridgeWebView, what the page's bridge calls answer and which screens they start.
 * Each test first calls openCart, which builds MainActivity, taps the fourth tab and captures the
 * CartFragment and its WebPage into fields that the test then reads. Bridge calls are made either
 * with ask, which returns the JSON answer directly, or with call, which returns an id that answer,
 * error, completed or await later resolve. Backend.idle follows each UI step or bus post before
 * the next assertion, and the Backend rule gives each test its own signed-in state.
 */
package com.qx.qx_android.ui.fragmens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.qx.qx_android.Constants;
import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.RefreshCarEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.x5web.WebPage;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;

import gartatro.com.base.rxbus.RxBus;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The cart tab (MainActivity's tab 3): its page and the bridge handlers of X5Fragment and HotSaleFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPage.RecordingWebView.class)
public class CartFragmentTest {

    /**
     * A fresh rule instance per test; its signIn and member calls decide which user the bridge
     * handlers see.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private CartFragment cart;
    private WebPage page;

    /** Starts MainActivity and taps the cart tab. */
    private WebPage openCart() {
        // setup drives the activity through create, start and resume, so the tab bar exists before
        // the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idle();
        // R.id.fourth is the cart tab; the fragment is looked up only after this tap and the idle
        // that follows it.
        main.findViewById(R.id.fourth).performClick();
        Backend.idle();
        // If several CartFragment instances were attached the last one wins; if none were, cart
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                cart = (CartFragment) f;
            }
        }
        // Every later bridge call in a test goes through this wrapper of the fragment's R.id.web
        // view.
        page = new WebPage((X5BridgeWebView) cart.getView().findViewById(R.id.web));
        return page;
    }

    private Intent nextStarted() {
        // Pops the next started intent from the application shadow; with nothing started it
        // returns null, so callers' getComponent would throw.
        return shadowOf(app).getNextStartedActivity();
    }

    // the cart tab loads the cart page once, titled 购物车; tapping it again clears and reloads; a login loads the cart again.
    @Test
    public void cartTabLoadsTheCartPage() {
        openCart();
        // A singleton list asserts exactly one load, so a second load on first display would fail
        // here.
        assertEquals(java.util.Collections.singletonList(Constants.SHOP_CART), page.shadow().urls);
        assertEquals("购物车", ((TextView) cart.getView().findViewById(R.id.web_title)).getText().toString());
        // A second tap on the already selected tab is what triggers the cache clear and the single
        // reload checked next.
        main.findViewById(R.id.fourth).performClick();
        Backend.idle();
        assertTrue(page.shadow().wasClearCacheCalled());
        assertEquals(1, page.shadow().getReloadInvocations());
        // Moves the page away from the cart URL, so the check after login shows a fresh load of
        // SHOP_CART rather than the URL left in place.
        page.system.loadUrl("https://page.example/other.html");
        LoginEvent login = new LoginEvent();
        login.type = LoginEvent.LOGIN_SUCCESS;
        RxBus.getDefault().post(login);
        Backend.idle();
        assertEquals(Constants.SHOP_CART, page.lastLoadedUrl());
    }

    // sys.checkJSMethod answers 0 for a known method and 1 for an unknown one; the bridge refuses an unknown call.
    @Test
    public void checkJSMethodAnswersWhetherTheAppImplementsIt() throws Exception {
        openCart();
        assertEquals(0, page.ask("sys.checkJSMethod", "{\"methodName\":\"sys.scanCode\"}").getInt("status"));
        assertEquals(1, page.ask("sys.checkJSMethod", "{\"methodName\":\"sys.fly\"}").getInt("status"));
        // The unknown method gets no answer; its error string is parsed as JSON and only its code
        // field is compared.
        assertEquals(100201, new JSONObject(page.error(page.call("sys.fly", "{}"))).getInt("code"));
    }

    // sys.exitWebPage goes back in the tab's page; sys.tokenExpired opens login.
    @Test
    public void exitWebPageGoesBackAndTokenExpiredOpensLogin() throws Exception {
        openCart();
        // Without this the shadow reports no back history, and exitWebPage would have no goBack to
        // count.
        page.shadow().setCanGoBack(true);
        String id = page.call("sys.exitWebPage", "{}");
        assertTrue(page.completed(id));
        assertEquals(1, page.shadow().getGoBackInvocations());
        page.call("sys.tokenExpired", "{}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // sys.userLogin answers the token, or opens login and answers 0 when it is closed; sys.userInfo answers the user.
    @Test
    public void userLoginAndUserInfoAnswerTheSignedInUser() throws Exception {
        openCart();
        assertEquals(0, page.ask("sys.userInfo", "{}").getInt("status"));
        // No user is signed in yet, so this call starts LoginActivity and stays pending until that
        // screen goes away.
        String id = page.call("sys.userLogin", "{}");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Destroying the login activity without signing in stands for the user closing it; the
        // pending call then answers status 0.
        Robolectric.buildActivity(LoginActivity.class, login).setup().destroy(); // the user closes the login page
        Backend.idle();
        assertEquals(0, page.answer(id).getInt("status"));
        // Once signed in, userLogin answers at once with the token signIn returned, and userInfo
        // carries the phone given here.
        String token = backend.signIn("wx-c82", "13900000082");
        assertEquals(token, page.ask("sys.userLogin", "{}").getJSONObject("userInfo").getString("token"));
        assertEquals("13900000082", page.ask("sys.userInfo", "{}").getJSONObject("userInfo").getString("phone"));
    }

    // sys.scanCode opens the scanner and answers the scanned text; a cancelled scan answers 0.
    @Test
    public void scanCodeAnswersTheScannedText() throws Exception {
        openCart();
        // The camera permission is granted first so the handler starts the scanner instead of
        // stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String id = page.call("sys.scanCode", "{}");
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers an OK result with type 1 and the text QR-C85 to MainActivity, which hands it
        // back to the pending bridge call.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(ScanCodeActivity.RESULT_TYPE, 1).putExtra(ScanCodeActivity.RESULT_STRING, "QR-C85"));
        assertEquals("QR-C85", page.answer(id).getString("result"));
        id = page.call("sys.scanCode", "{}");
        // A cancelled result with null data must still complete the second scan call, with status
        // 0.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, page.answer(id).getInt("status"));
    }

    // sys.saveImage without imageUrl answers 0; sys.shareProduct shares to WeChat (1), without data 0.
    @Test
    public void saveImageAndShareProduct() throws Exception {
        openCart();
        // Asked before storage permission is granted and without imageUrl; the answer is 0.
        assertEquals(0, page.ask("sys.saveImage", "{}").getInt("status"));
        // Storage permissions are granted before the share calls so they are not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("sys.shareProduct", "{\"sharePlatform\":1,\"data\":{\"title\":\"P\",\"link\":\"https://page.example/p\",\"imgUrls\":[\"https://img.example/p.png\"]}}").getInt("status"));
        assertEquals(0, page.ask("sys.shareProduct", "{\"sharePlatform\":1}").getInt("status"));
    }

    // sys.updateUserInfo refreshes the user from the backend (1); a user without phone answers 0.
    @Test
    public void updateUserInfoRefreshesTheUser() throws Exception {
        // The user is signed in before the tab opens, so the page sees a user with a phone from
        // the start.
        backend.signIn("wx-c88", "13900000088");
        openCart();
        assertEquals(1, page.ask("sys.updateUserInfo", "{}").getInt("status"));
        // Signing in again with a null phone replaces the user; the same call then answers 0.
        backend.signIn("wx-c88b", null);
        assertEquals(0, page.ask("sys.updateUserInfo", "{}").getInt("status"));
    }

    // biz.updateCart refreshes the cart badge; biz.clipboard copies text (1) and refuses empty text (0).
    @Test
    public void updateCartAndClipboard() throws Exception {
        openCart();
        List<RefreshCarEvent> refreshes = new ArrayList<>();
        // Subscribed after openCart, so the list counts only RefreshCarEvent posts caused by the
        // updateCart call.
        RxBus.getDefault().toObservable(RefreshCarEvent.class).subscribe(refreshes::add);
        page.call("biz.updateCart", "{}");
        assertEquals(1, refreshes.size());
        assertEquals(1, page.ask("biz.clipboard", "{\"text\":\"C96\"}").getInt("status"));
        assertEquals(0, page.ask("biz.clipboard", "{}").getInt("status"));
    }

    // sys.openWebPage opens the web screen (1), without url the page gets an error; sys.share opens the sheet (1), without data 0.
    @Test
    public void openWebPageAndShare() throws Exception {
        openCart();
        assertEquals(1, page.ask("sys.openWebPage", "{\"url\":\"https://page.example/c.html\",\"title\":\"C\"}").getInt("status"));
        Intent next = nextStarted();
        assertEquals(X5WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The web screen receives its title inside the QxbRouterBundle extra under param_title.
        assertEquals("C", next.getBundleExtra("QxbRouterBundle").getString("param_title"));
        // Without url no answer is given; error returns the error string, which must exist.
        assertNotNull(page.error(page.call("sys.openWebPage", "{}")));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("sys.share", "{\"shareType\":0,\"data\":{\"imageUrl\":\"https://img.example/s.png\"}}").getInt("status"));
        // A successful share must leave a dialog shown, the share sheet.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, page.ask("sys.share", "{\"shareType\":0}").getInt("status"));
    }

    // biz.upgradePurchase orders and asks WeChat Pay; only the pay result (not a WeChat login) answers; signed out answers 0.
    @Test
    public void upgradePurchaseAnswersThePayResult() throws Exception {
        openCart();
        // Asked while signed out: the purchase answers 0 at once.
        assertEquals(0, page.ask("biz.upgradePurchase", "{\"productID\":5}").getInt("status"));
        backend.signIn("wx-c86", "13900000086");
        String id = page.call("biz.upgradePurchase", "{\"productID\":5}");
        // await waits on the call, yet completed stays false: the call stays open until a matching
        // WeChat event arrives.
        page.await(id);
        assertFalse(page.completed(id));
        // An event carrying a login code, type 1, must leave the purchase call open.
        RxBus.getDefault().post(new WXEvent(1, 0, "login-code"));
        Backend.idle();
        assertFalse(page.completed(id));
        // Only the event of type 3 completes the call, with status 1.
        RxBus.getDefault().post(new WXEvent(3, 0, ""));
        Backend.idle();
        assertEquals(1, page.answer(id).getInt("status"));
    }

    // sys.shareProductList gets the captain id from the backend and opens the share sheet; an empty list answers 0.
    @Test
    public void shareProductListSharesWithTheCaptainId() throws Exception {
        backend.signIn("wx-c90", "13900000090");
        openCart();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An empty product list answers 0 without opening anything.
        assertEquals(0, page.ask("sys.shareProductList", "{\"products\":[]}").getInt("status"));
        String id = page.call("sys.shareProductList", "{\"products\":[{\"name\":\"N\",\"link\":\"https://page.example/n\"}]}");
        // The call completes at once, but the sheet appears only after the captain id arrives from
        // the backend, hence the await for a dialog.
        assertTrue(page.completed(id));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
