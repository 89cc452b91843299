package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.qx.qx_android.Backend;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.RefreshCarEvent;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.x5web.WebPage;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.router.QxRouter;

import gartatro.com.base.rxbus.RxBus;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

/** The web container: each bridge handler answered through the page's own bridge protocol. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPage.RecordingWebView.class)
public class X5WebviewActivityTest {

    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<X5WebviewActivity> controller;
    private X5WebviewActivity activity;
    private WebPage page;

    /** Opens a page the way the program does: QxRouter, then the activity from the intent it started. */
    private Intent route(String url, String title) {
        QxRouter.getsInstance(app).navigation(url, title, false, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(X5WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private WebPage open() {
        controller = Robolectric.buildActivity(X5WebviewActivity.class, route("https://page.example/a.html", "页面")).setup();
        activity = controller.get();
        page = new WebPage((X5BridgeWebView) activity.findViewById(R.id.web));
        return page;
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    private void denyLastRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Backend.idle();
    }

    private <T> List<T> listen(Class<T> type) {
        List<T> events = new ArrayList<>();
        RxBus.getDefault().toObservable(type).subscribe(events::add);
        return events;
    }

    // the qxrouter web paths and an http(s) URL open the web screen with the URL and its title.
    @Test
    public void webSurfRoutesOpenThePageWithItsTitle() {
        for (String url : new String[]{"qxrouter://qxb/h5/homepage/activity?url=https://page.example/act.html&title=活动",
                "qxrouter://qxb/base/webSurf?url=https://page.example/act.html&title=活动"}) {
            Intent intent = route(url, "");
            X5WebviewActivity screen = Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get();
            WebPage web = new WebPage((X5BridgeWebView) screen.findViewById(R.id.web));
            assertEquals("https://page.example/act.html", web.lastLoadedUrl());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.base_title_bar).getVisibility());
            assertEquals("活动", ((TextView) screen.findViewById(R.id.base_tv_title)).getText().toString());
        }
        open();
        assertEquals("https://page.example/a.html", page.lastLoadedUrl());
        assertEquals("https://page.example/a.html", activity.url); // still there after ARouter's injection
        assertEquals("页面", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
    }

    // any other qxrouter://qxb path opens its ARouter route with the query in QxbRouterBundle.
    @Test
    public void otherQxrouterPathsOpenTheirRoute() {
        QxRouter.getsInstance(app).navigation("qxrouter://qxb/base/scan_code?from=web");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("web", intent.getBundleExtra("QxbRouterBundle").getString("from"));
    }

    // sys.checkJSMethod answers 0 for a method the app implements, 1 otherwise; the bridge refuses unknown or nameless calls.
    @Test
    public void checkJSMethodAnswersWhetherTheAppImplementsIt() throws Exception {
        open();
        assertEquals(0, page.ask("sys.checkJSMethod", "{\"methodName\":\"sys.share\"}").getInt("status"));
        assertEquals(1, page.ask("sys.checkJSMethod", "{\"methodName\":\"sys.fly\"}").getInt("status"));
        assertEquals(1, page.ask("sys.checkJSMethod", "{}").getInt("status"));
        String id = page.call("sys.fly", "{}");
        assertEquals(100201, new JSONObject(page.error(id)).getInt("code"));
        page.send("{\"invokeId\":\"77\"}");
        assertEquals(100102, new JSONObject(page.error("77")).getInt("code"));
    }

    // sys.exitWebPage asks the caller to reload and finishes with result 2000; sys.back finishes.
    @Test
    public void exitWebPageAndBackCloseTheScreen() throws Exception {
        open();
        List<ReloadEvent> reloads = listen(ReloadEvent.class);
        String id = page.call("sys.exitWebPage", "{}");
        assertTrue(page.completed(id));
        assertEquals(1, reloads.size());
        assertEquals(2000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        open();
        page.call("sys.back", "{}");
        assertTrue(activity.isFinishing());
    }

    // biz.updateCart refreshes the cart badge; biz.reloadWebPage reloads the page.
    @Test
    public void updateCartAndReloadWebPage() throws Exception {
        open();
        List<RefreshCarEvent> refreshes = listen(RefreshCarEvent.class);
        page.call("biz.updateCart", "{}");
        assertEquals(1, refreshes.size());
        page.call("biz.reloadWebPage", "{}");
        assertEquals(1, page.shadow().getReloadInvocations());
    }

    // sys.openWebPage opens the url in a new web screen and answers 1; without url the page gets an error.
    @Test
    public void openWebPageOpensANewWebScreen() throws Exception {
        open();
        assertEquals(1, page.ask("sys.openWebPage", "{\"url\":\"https://page.example/b.html\",\"title\":\"B\"}").getInt("status"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("https://page.example/b.html", next.getBundleExtra("QxbRouterBundle").getString("param_url"));
        assertEquals("B", next.getBundleExtra("QxbRouterBundle").getString("param_title"));
        String id = page.call("sys.openWebPage", "{\"title\":\"B\"}");
        assertEquals("通信消息中缺少参数数据", page.error(id));
        assertTrue(page.completed(id));
    }

    // biz.showWithdraw opens the withdraw screen.
    @Test
    public void showWithdrawOpensWithdraw() throws Exception {
        open();
        String id = page.call("biz.showWithdraw", "{}");
        assertTrue(page.completed(id));
        assertEquals(WithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // sys.userLogin answers the token when signed in; signed out it opens login and answers 0 when login fails.
    @Test
    public void userLoginAnswersTheTokenOrOpensLogin() throws Exception {
        open();
        String id = page.call("sys.userLogin", "{}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup().destroy(); // the user closes the login page
        Backend.idle();
        assertEquals(0, page.answer(id).getInt("status"));
        String token = backend.signIn("wx-82", "13800000082");
        open();
        JSONObject answer = page.ask("sys.userLogin", "{}");
        assertEquals(1, answer.getInt("status"));
        assertEquals(token, answer.getJSONObject("userInfo").getString("token"));
    }

    // A login and a logout in other screens each reload the open page; a closed page is left alone.
    @Test
    public void loginAndLogoutElsewhereReloadThePage() throws Exception {
        open();
        List<String> urls = page.shadow().urls;
        urls.clear();
        backend.signIn("wx-84", "13800000084");
        LoginDataManager.getsInstance(app).logout();
        assertEquals(java.util.Arrays.asList("https://page.example/a.html", "https://page.example/a.html"), urls);
        controller.destroy();
        backend.signIn("wx-85", "13800000085");
        assertEquals(2, urls.size());
    }

    // sys.userInfo answers the stored user when signed in, status 0 when not.
    @Test
    public void userInfoAnswersTheSignedInUser() throws Exception {
        open();
        assertEquals(0, page.ask("sys.userInfo", "{}").getInt("status"));
        String token = backend.signIn("wx-83", "13800000083");
        open();
        JSONObject info = page.ask("sys.userInfo", "{}").getJSONObject("userInfo");
        assertEquals(token, info.getString("token"));
        assertEquals("13800000083", info.getString("phone"));
    }

    // sys.share opens the share sheet and answers 1; without data or with an unknown type it answers 0; refused storage answers 0.
    @Test
    public void shareOpensTheShareSheet() throws Exception {
        open();
        String refused = page.call("sys.share", "{\"shareType\":1,\"data\":{}}");
        denyLastRequest();
        assertEquals(0, page.answer(refused).getInt("status"));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("sys.share", "{\"shareType\":1,\"data\":{\"title\":\"T\",\"link\":\"https://page.example/s\"}}").getInt("status"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, page.ask("sys.share", "{\"shareType\":1}").getInt("status"));
        assertEquals(0, page.ask("sys.share", "{\"shareType\":9,\"data\":{\"title\":\"T\"}}").getInt("status"));
    }

    // sys.scanCode opens the scanner and answers its text; coming back without a result answers 0.
    @Test
    public void scanCodeAnswersTheScannedText() throws Exception {
        open();
        grant(Manifest.permission.CAMERA);
        String id = page.call("sys.scanCode", "{}");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra(ScanCodeActivity.RESULT_TYPE, 1).putExtra(ScanCodeActivity.RESULT_STRING, "QR-85");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        JSONObject answer = page.answer(id);
        assertEquals(1, answer.getInt("status"));
        assertEquals("QR-85", answer.getString("result"));
        id = page.call("sys.scanCode", "{}");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, page.answer(id).getInt("status"));
    }

    // biz.upgradePurchase orders, fetches WeChat pay info and answers the pay result; signed out it answers 0.
    @Test
    public void upgradePurchaseOrdersAndAnswersThePayResult() throws Exception {
        open();
        assertEquals(0, page.ask("biz.upgradePurchase", "{\"productID\":3}").getInt("status"));
        backend.signIn("wx-86", "13800000086");
        open();
        String id = page.call("biz.upgradePurchase", "{\"productID\":3}");
        page.await(id); // order and pay info come back; WeChat Pay is asked, the page waits for its result
        assertFalse(page.completed(id));
        RxBus.getDefault().post(new WXEvent(3, 0, ""));
        Backend.idle();
        assertEquals(1, page.answer(id).getInt("status"));
    }

    // sys.requestPayment pays an order with WeChat and answers the result, Alipay without its app answers 0; without orderCode 0.
    @Test
    public void requestPaymentAnswersThePayResult() throws Exception {
        backend.signIn("wx-92", "13800000092");
        open();
        assertEquals(0, page.ask("sys.requestPayment", "{\"payWay\":2}").getInt("status"));
        String id = page.call("sys.requestPayment", "{\"orderCode\":\"T92\",\"codeType\":2,\"payWay\":2}");
        page.await(id);
        assertFalse(page.completed(id));
        RxBus.getDefault().post(new WXEvent(3, 0, ""));
        Backend.idle();
        assertEquals(1, page.answer(id).getInt("status"));
        assertTrue(page.completed(id));
        assertEquals(0, page.ask("sys.requestPayment", "{\"orderCode\":\"A92\",\"payWay\":1}").getInt("status"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    // sys.saveImage saves the image to the gallery (1); without imageUrl or with refused storage it answers 0.
    @Test
    public void saveImageSavesToTheGallery() throws Exception {
        open();
        assertEquals(0, page.ask("sys.saveImage", "{}").getInt("status"));
        String id = page.call("sys.saveImage", "{\"imageUrl\":\"https://img.example/a.png\"}");
        denyLastRequest();
        assertEquals(0, page.answer(id).getInt("status"));
        File png = new File(app.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("sys.saveImage", "{\"imageUrl\":\"" + Uri.fromFile(png) + "\"}").getInt("status"));
    }

    // sys.updateUserInfo refreshes the user from the backend and answers 1; a user without phone answers 0.
    @Test
    public void updateUserInfoRefreshesTheUser() throws Exception {
        backend.signIn("wx-88", "13800000088");
        open();
        assertEquals(1, page.ask("sys.updateUserInfo", "{}").getInt("status"));
        backend.signIn("wx-88b", null);
        open();
        assertEquals(0, page.ask("sys.updateUserInfo", "{}").getInt("status"));
    }

    // sys.shareProduct shares pictures to WeChat and answers 1, also with no images or link; without data it answers 0.
    @Test
    public void shareProductAnswersTheShare() throws Exception {
        open();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("sys.shareProduct", "{\"sharePlatform\":0,\"data\":{\"title\":\"P\",\"link\":\"https://page.example/p\",\"imgUrls\":[\"https://img.example/p.png\"]}}").getInt("status"));
        assertEquals(1, page.ask("sys.shareProduct", "{\"sharePlatform\":0,\"data\":{\"title\":\"P\"}}").getInt("status"));
        assertEquals(0, page.ask("sys.shareProduct", "{\"sharePlatform\":0}").getInt("status"));
    }

    // sys.shareProductList opens login when signed out; signed in, an empty list answers 0.
    @Test
    public void shareProductListNeedsLoginAndProducts() throws Exception {
        open();
        page.call("sys.shareProductList", "{\"products\":[]}");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        backend.signIn("wx-90", "13800000090");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        assertEquals(0, page.ask("sys.shareProductList", "{\"products\":[]}").getInt("status"));
    }

    // biz.optCalendar with refused calendar access answers 0.
    @Test
    public void optCalendarAnswersZeroWithoutCalendarAccess() throws Exception {
        open();
        String id = page.call("biz.optCalendar", "{\"option\":\"QUERY\",\"title\":\"T\"}");
        denyLastRequest();
        assertEquals(0, page.answer(id).getInt("status"));
    }

    // biz.clipboard copies the text and answers 1; empty text answers 0.
    @Test
    public void clipboardCopiesTheText() throws Exception {
        open();
        assertEquals(1, page.ask("biz.clipboard", "{\"text\":\"QX-96\"}").getInt("status"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QX-96", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, page.ask("biz.clipboard", "{\"text\":\"\"}").getInt("status"));
    }

    /** The contacts the picker hands back: one contact with one phone number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.toString().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"138 0000 0097"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{"1", 1});
            return contact;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // biz.readContact answers the picked contact's phone; refused contacts access answers 0 on the same call.
    @Test
    public void readContactAnswersThePickedPhone() throws Exception {
        open();
        String refused = page.call("biz.readContact", "{}");
        denyLastRequest();
        assertEquals(0, page.answer(refused).getInt("status"));
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        grant(Manifest.permission.READ_CONTACTS);
        String id = page.call("biz.readContact", "{}");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        JSONObject answer = page.answer(id);
        assertEquals(1, answer.getInt("status"));
        assertEquals("13800000097", answer.getString("phone"));
    }

    // biz.sharePoster opens the share sheet for a poster and answers 1, also without imageUrlList; without data or with an unknown type it answers 0.
    @Test
    public void sharePosterOpensTheShareSheet() throws Exception {
        open();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, page.ask("biz.sharePoster", "{\"type\":1,\"msg\":\"M\",\"data\":{\"title\":\"T\",\"imageUrlList\":[\"https://img.example/1.png\"]}}").getInt("status"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(1, page.ask("biz.sharePoster", "{\"type\":1,\"data\":{\"title\":\"T\"}}").getInt("status"));
        assertEquals(0, page.ask("biz.sharePoster", "{\"type\":1}").getInt("status"));
        assertEquals(0, page.ask("biz.sharePoster", "{\"type\":9,\"data\":{\"title\":\"T\"}}").getInt("status"));
    }

    // biz.onlineService opens login when signed out, and the service chat with the backend's account when signed in.
    @Test
    public void onlineServiceOpensTheChat() throws Exception {
        open();
        page.call("biz.onlineService", "{}");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        backend.signIn("wx-95", "13800000095");
        open();
        page.call("biz.onlineService", "{}");
        Intent[] chat = new Intent[1];
        Backend.await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue((chat[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // the page's title shows in the title bar; the page's file chooser opens the photo picker and a cancel answers none.
    @Test
    public void pageTitleAndFileChooser() {
        open();
        page.shadow().getWebChromeClient().onReceivedTitle(page.system, "网页标题");
        assertEquals("网页标题", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Uri[]> chosen = new ArrayList<>();
        assertTrue(page.shadow().getWebChromeClient().onShowFileChooser(page.system, chosen::add, null));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.size());
        assertEquals(null, chosen.get(0));
    }
}
