/*
 * A module mapper with no layouts: it matches no layout id or tag. The root DataBinderMapper asks
 * it in turn and moves on when it gets null or 0.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** The adapters library (1.3.1 ships none) has no layouts: this mapper knows nothing. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is the all-properties id, named _all; any other id yields null, so the next
        // mapper is asked.
        return localId == 0 ? "_all" : null;
    }
}
