/*
 * Checks the start path and early screens: the manifest's Application and launcher, the guide's
 * two taps into MainActivity on its first tab, the foreground event, exitApp, the first-run pager
 * and the tag picker's limit. Each test builds its own activities, and the Backend rule gives each
 * test a fresh backend and a logged-out state.
 */
package com.qx.qx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.ui.activities.ColdLauncherActivity;
import com.qx.qx_android.ui.activities.EntryActivity;
import com.qx.qx_android.ui.activities.GuideActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.fragmens.CartFragment;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gartatro.com.base.rxbus.RxBus;
import io.flutter.view.FlutterView;
import io.reactivex.disposables.Disposable;

/** The program starts as its users start it: App, the launcher, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();

    // App from the manifest, the manifest's launcher, two taps, then MainActivity with its bottom bar on tab 0
    @Test
    public void launcherLeadsToMainActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application before the test; App.getInstance must
        // return that same object.
        assertSame(App.getInstance(), app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        // getCreatedFromResId gives the resource the shown drawable was loaded from; the guide
        // moves from new_guide3 to new_guide5 on the first tap.
        assertEquals(R.drawable.new_guide3, shadowOf(((android.widget.ImageView) guide.findViewById(R.id.iv_guide)).getDrawable()).getCreatedFromResId());
        guide.findViewById(R.id.iv_guide).performClick();
        assertEquals(R.drawable.new_guide5, shadowOf(((android.widget.ImageView) guide.findViewById(R.id.iv_guide)).getDrawable()).getCreatedFromResId());
        guide.findViewById(R.id.iv_guide).performClick();
        // The second tap ends the guide: it is finishing and has queued a start of MainActivity.
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_fifth)).getText().toString());
        assertEquals(0, main.TabPosition);
        // On tab 0 the home fragment is shown, while the cart fragment, already added with its
        // class name as tag, stays hidden.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFlutterFragment.class.getName());
        assertFalse(home.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(CartFragment.class.getName()).isHidden());
        // The home screen is Flutter: its FlutterView is the first child of fl_parent and opens on
        // route /.
        FlutterView flutter = (FlutterView) ((android.view.ViewGroup) home.getView().findViewById(R.id.fl_parent)).getChildAt(0);
        assertEquals("/", flutter.getInitialRoute());
    }

    // AppEnterForegroundEvent is posted on the first start and again when one activity starts after all had stopped
    @Test
    public void foregroundEventAfterAllActivitiesStoppedAndOneStartedAgain() {
        final List<AppEnterForegroundEvent> events = new ArrayList<>();
        // Subscribes before any activity starts, so the event of the very first start is caught;
        // the shared default bus is why the subscription is disposed at the end.
        Disposable d = RxBus.getDefault().toObservable(AppEnterForegroundEvent.class).subscribe(events::add);
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(1, events.size());
        // The count of started activities goes 1, then 2, then 1 when the guide stops: a stop
        // while another activity still runs posts nothing.
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class).setup();
        guide.pause().stop();
        assertEquals(1, events.size());
        // The entry's stop brings the count to 0 and its start back to 1, which posts the second
        // event.
        entry.pause().stop();
        entry.start();
        assertEquals(2, events.size());
        d.dispose();
    }

    // exitApp finishes every activity that is still alive
    @Test
    public void exitAppFinishesEveryLiveActivity() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Both activities end up finishing, so exitApp reaches every live activity, not only the
        // one on top.
        App.getInstance().exitApp();
        assertTrue(guide.isFinishing());
        assertTrue(entry.isFinishing());
    }

    // the first-run pager records the first launch; its last page shows the launch button, which opens MainActivity
    @Test
    public void entryActivityRecordsFirstLaunchAndLaunchOpensMain() {
        Context app = RuntimeEnvironment.getApplication();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Creating the pager must store first_launcher as false; reading with default true makes a
        // missing key fail.
        assertFalse(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("first_launcher", true));
        View launch = entry.findViewById(R.id.tv_launch);
        // The launch button stays GONE on the first page and turns VISIBLE once the pager moves to
        // page 1, its last page.
        assertEquals(View.GONE, launch.getVisibility());
        ((ViewPager) entry.findViewById(R.id.vp_guide)).setCurrentItem(1);
        assertEquals(View.VISIBLE, launch.getVisibility());
        launch.performClick();
        // The tap starts MainActivity and finishes the pager.
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    // the tag picker's "what I like" grid takes at most four picks and counts them in its header
    @Test
    public void coldLauncherLikesTakeAtMostFour() {
        ColdLauncherActivity cold = Robolectric.buildActivity(ColdLauncherActivity.class).setup().get();
        GridView nice = cold.findViewById(R.id.gv_nice);
        // Picks positions 0 to 4: the first four are taken, the fifth is refused with a toast and
        // the header stays at 4/4.
        for (int i = 0; i < 5; i++) {
            nice.performItemClick(null, i, i);
        }
        assertEquals("我喜欢什么（4/4）", ((TextView) cold.findViewById(R.id.tv_nice)).getText().toString());
        assertEquals("最多只能选择4个标签", ShadowToast.getTextOfLatestToast());
        // Tapping a picked item again removes it, so the count drops to 3/4.
        nice.performItemClick(null, 0, 0);
        assertEquals("我喜欢什么（3/4）", ((TextView) cold.findViewById(R.id.tv_nice)).getText().toString());
    }
}
