/*
 * Attaches a HomeFlutterFragment to a bare FragmentActivity, then checks that the fragment's
 * rootView is the only child of the view with id fl_container and that it holds the app's
 * fl_parent view.
 */
package gartatro.com.base.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;

import gartatro.com.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseFragment shows its child layout inside fragment_base's container. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void childLayoutSitsInBaseContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFlutterFragment fragment = new HomeFlutterFragment();
        // commitNow runs the add before returning, so getView() below already has the inflated
        // layout; commit would only schedule it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup container = fragment.getView().findViewById(R.id.fl_container);
        assertEquals(1, container.getChildCount());
        assertSame(fragment.rootView, container.getChildAt(0));
        assertNotNull(fragment.rootView.findViewById(com.qx.qx_android.R.id.fl_parent));
    }
}
