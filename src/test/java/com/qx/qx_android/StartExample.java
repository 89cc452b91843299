/*
 * Runs the app from its manifest launcher through to MainActivity and prints what each screen
 * shows. The test drives the screens with Robolectric controllers, clicks and main-looper runs,
 * and after each step calls print, which walks the view tree with collect and adds MainActivity's
 * visible tab and any dialog still showing. Dialog steps always read ShadowDialog's latest dialog,
 * so each one acts on whichever dialog was shown last.
 */
package com.qx.qx_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.qx_android.ui.activities.GuideActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.flutter.view.FlutterView;

/**
 * The README's start example, run with: mvn -B test -Dtest=StartExample
 * The host creates App from the manifest and opens the launcher; two taps lead to MainActivity, which talks to the
 * backend stand-in. Each screen's content is printed: images, texts, the visible tab, dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("App " + app.getClass().getName() + ", backend stand-in at " + backend.server.baseUrl());
        // The launch intent comes from the manifest's launcher entry, so the run opens the same
        // first screen a device would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        print("launcher " + launch.getComponent().getShortClassName(), guide);
        for (int tap = 1; tap <= 2; tap++) {
            guide.findViewById(R.id.iv_guide).performClick();
            print("tap " + tap, guide);
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Runs the main looper between short sleeps, for up to about five seconds, until
        // MainActivity has shown a dialog; if none comes, await fails the test.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        print("opened " + next.getComponent().getShortClassName(), main);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // idleFor moves the main looper's clock three seconds ahead and runs what was posted to
        // fire in that span; the next await then needs the latest dialog, which may be a new one,
        // to be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing());
        print("3 s later", main);
        // Closing this dialog first keeps it out of the next print, which lists the latest dialog
        // only while it is showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        main.findViewById(R.id.fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print("tap 购物车", main);
        main.findViewById(R.id.fifth).performClick();
        // The rule leaves the program logged out, so the last tab starts LoginActivity; started
        // skips other queued starts and throws if none matches.
        Intent login = Backend.started(LoginActivity.class);
        System.out.println("== tap 我的 (logged out): opens " + login.getComponent().getShortClassName());
        // newIntent hands the running MainActivity a deep link; Uri.encode percent-encodes the web
        // address so its colon and slashes stay inside the single url query value.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("qxrouter://qxb/open?url=" + Uri.encode(BaseNet.BASE_HOST + "/v1/index.html"))));
        Intent web = Backend.started(X5WebviewActivity.class);
        System.out.println("== deep link: opens " + web.getComponent().getShortClassName() + " with "
                + web.getBundleExtra("QxbRouterBundle").getString("param_url"));
    }

    /**
     * Prints the step and the activity name, marked when it is finishing, then the texts and
     * images collect finds under the decor view.
     */
    private void print(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("   shows:" + shown);
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            int[] labels = {R.id.tv_first, R.id.tv_second, R.id.tv_thrid, R.id.tv_fourth, R.id.tv_fifth};
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only the fragment in the tab container that is not hidden is reported, with its
                // Flutter route when fl_parent holds a FlutterView as first child.
                if (f.getId() == R.id.container && !f.isHidden()) {
                    FlutterView flutter = f.getView().findViewById(R.id.fl_parent) == null ? null
                            : (FlutterView) ((ViewGroup) f.getView().findViewById(R.id.fl_parent)).getChildAt(0);
                    System.out.println("   visible tab: " + ((TextView) main.findViewById(labels[main.TabPosition])).getText()
                            + " -> " + f.getClass().getSimpleName() + (flutter != null ? " (Flutter route " + flutter.getInitialRoute() + ")" : ""));
                }
            }
            System.out.println("   web host: " + BaseNet.BASE_HOST);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder d = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), d);
            System.out.println("   dialog:" + d);
        }
    }

    private void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0) {
            // Only a drawable loaded from a resource has a nonzero resource id, so images from
            // other sources are left out; the id is printed as its entry name.
            out.append(" image ").append(view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
