/*
 * Feeds a ViewPager a fixed list of ready-made page views. instantiateItem attaches the view at a
 * position and returns that same view as the page key; isViewFromObject matches by identity, and
 * destroyItem detaches it.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LauncherAdapter extends PagerAdapter {
    private List<View> ondraws;

    public LauncherAdapter(Context context, List<View> list) {
        this.ondraws = list;
    }

    @Override
    public int getCount() {
        return this.ondraws.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View ondraw = ondraws.get(position);
        // The view must have no parent here, since addView throws if it is still attached
        // elsewhere.
        container.addView(ondraw);
        return ondraw;
    }

}
