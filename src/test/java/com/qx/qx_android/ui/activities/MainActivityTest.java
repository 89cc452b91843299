package com.qx.qx_android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qx.qx_android.BaseNet;
import com.qx.qx_android.R;
import com.qx.qx_android.Backend;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.fragmens.CartFragment;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gartatro.com.base.rxbus.RxBus;
import io.reactivex.disposables.Disposable;

/** MainActivity, the hub: its tabs, deep links, back key and the startup work against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private boolean visible(MainActivity main, Class<?> fragment) {
        return !main.getSupportFragmentManager().findFragmentByTag(fragment.getName()).isHidden();
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    // the cart tab shows CartFragment (and tells Flutter "cart"); the tab bar follows
    @Test
    public void cartTabShowsCartFragment() {
        List<String> tabs = new ArrayList<>();
        Disposable d = RxBus.getDefault().toObservable(TabEvent.class).subscribe(e -> tabs.add(e.getTab()));
        MainActivity main = start(null);
        main.findViewById(R.id.fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        assertEquals(3, main.TabPosition);
        assertTrue(visible(main, CartFragment.class));
        assertFalse(visible(main, HomeFlutterFragment.class));
        assertEquals("cart", tabs.get(tabs.size() - 1));
    }

    // logged out, the mine tab opens LoginActivity (clearing the activities above it)
    @Test
    public void mineTabWhileLoggedOutOpensLoginActivity() {
        MainActivity main = start(null);
        main.findViewById(R.id.fifth).performClick();
        Intent login = Backend.started(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // tapping the current tab again asks that tab to reload
    @Test
    public void reselectingTabReloadsIt() {
        List<Integer> reloads = new ArrayList<>();
        Disposable d = RxBus.getDefault().toObservable(TabReloadEvent.class).subscribe(e -> reloads.add(e.position));
        MainActivity main = start(null);
        main.findViewById(R.id.fourth).performClick();
        main.findViewById(R.id.fourth).performClick();
        d.dispose();
        assertEquals(3, (int) reloads.get(reloads.size() - 1));
    }

    // a qxrouter switchTab link names the tab; the route /base/switchTab brings MainActivity to that tab
    @Test
    public void switchTabRouteOpensNamedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        QxRouter.getsInstance(controller.get()).navigation("qxrouter://qxb/base/switchTab?path=cart");
        Intent intent = Backend.started(MainActivity.class);
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, controller.get().TabPosition);
        assertTrue(visible(controller.get(), CartFragment.class));
    }

    // a deep link's url, and a push bundle's url, go to QxRouter, which opens the web page
    @Test
    public void deepLinkAndPushUrlOpenTheirPages() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("qxrouter://qxb/open?url=" + Uri.encode("https://page.example/a.html"))));
        Intent web = Backend.started(X5WebviewActivity.class);
        assertEquals("https://page.example/a.html", web.getBundleExtra("QxbRouterBundle").getString(QxRouter.PARAM_URL));

        Bundle push = new Bundle();
        push.putString("url", "https://page.example/b.html");
        start(new Intent(app, MainActivity.class).putExtra("QxbRouterBundle", push));
        web = Backend.started(X5WebviewActivity.class);
        assertEquals("https://page.example/b.html", web.getBundleExtra("QxbRouterBundle").getString(QxRouter.PARAM_URL));
    }

    // the first back asks to press again; the second within 2 s finishes every live activity
    @Test
    public void doubleBackExits() {
        GuideActivity other = Robolectric.buildActivity(GuideActivity.class).setup().get();
        MainActivity main = start(null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    // an older version gets the update dialog from getResource(3); "立即更新" downloads the new APK and shows progress;
    // a download that is gone is reported once
    @Test
    public void updateCheckShowsNewVersion() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = start(null);
        Backend.await(() -> dialogWith(R.id.tv_version_name) != null);
        Dialog update = dialogWith(R.id.tv_version_name);
        assertEquals("1.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_update_text)).getText().toString());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://other.example/file"))); // another download has id 0
        update.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(Uri.parse(backend.server.baseUrl() + "download/app.apk"), shadowOf(shadowOf(downloads).getRequest(1)).getUri());
        // the download is gone: one failure toast, and the progress polling stops
        int toasts = ShadowToast.shownToastCount();
        downloads.remove(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    // with no update, the announcement (getResource 11) shows; "知道了" stores its id so it is not shown again
    @Test
    public void announcementShownOnceThenRemembered() throws Exception {
        start(null);
        Backend.await(() -> dialogWith(R.id.btn_submit) != null);
        assertEquals("本周活动已开始", ((TextView) dialogWith(R.id.tv_content).findViewById(R.id.tv_content)).getText().toString());
        dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        assertEquals("1101", app.getSharedPreferences("msg_dialog", Context.MODE_PRIVATE).getString("dialogs", ""));

        ShadowDialog.reset();
        start(null);
        Backend.settle(1000);
        assertNull(dialogWith(R.id.btn_submit));
    }

    // logged out, 3 s after the update check the new-user popup (getResource 19) shows; its picture opens its page
    @Test
    public void newUserPopupOpensItsPage() throws Exception {
        start(null);
        Backend.await(() -> dialogWith(R.id.btn_submit) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> dialogWith(R.id.iv_picture) != null);
        dialogWith(R.id.iv_picture).findViewById(R.id.iv_picture).performClick();
        Intent web = Backend.started(X5WebviewActivity.class);
        assertEquals("https://groupbuy.example/v1/index.html", web.getBundleExtra("QxbRouterBundle").getString(QxRouter.PARAM_URL));
        assertEquals("新人专享", web.getBundleExtra("QxbRouterBundle").getString("param_title"));
    }

    // the web host from getWebHost(type 2) becomes BaseNet.BASE_HOST
    @Test
    public void webHostComesFromBackend() throws Exception {
        BaseNet.BASE_HOST = "";
        start(null);
        Backend.await(() -> "https://groupbuy.example".equals(BaseNet.BASE_HOST));
        assertEquals("https://groupbuy.example", BaseNet.BASE_HOST);
    }

    // logged in, the cart tab's badge shows the cart count from getCarNumber
    @Test
    public void cartCountShownWhenLoggedIn() throws Exception {
        backend.server.setCartNum(backend.login("wx-cart", null), 5);
        MainActivity main = start(null);
        TextView count = main.findViewById(R.id.tv_car_num);
        Backend.await(() -> "5".equals(count.getText().toString()));
        assertEquals("5", count.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_car_num_layout).getVisibility());
    }

    // logged in, the mine tab refreshes the user from getUser and stores it
    @Test
    public void mineTabWhenLoggedInRefreshesUser() throws Exception {
        backend.login("wx-mine", null);
        MainActivity main = start(null);
        main.findViewById(R.id.fifth).performClick();
        Backend.await(() -> LoginDataManager.getsInstance(app).getUser() != null);
        assertNotNull(LoginDataManager.getsInstance(app).getUser());
        assertTrue(visible(main, HomeFlutterFragment.class));
    }

    // logged in with notifications off, MainActivity's resume shows the tip to turn them on
    @Test
    public void notificationTipWhenLoggedInAndNotificationsOff() throws Exception {
        backend.login("wx-tip", null);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        start(null);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("第一时间获取最新活动消息\n前往系统设置中开启消息通知", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
    }

    // at start MainActivity asks for its runtime permissions
    @Test
    public void startupAsksForPermissions() {
        MainActivity main = start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
