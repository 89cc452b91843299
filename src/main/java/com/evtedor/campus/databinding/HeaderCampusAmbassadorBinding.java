/*
 * Holds the image view and the text view of the header_campus_ambassador layout, and one bindable
 * variable, a CampusAmabassadorActivity.DataHandler. The static inflate and bind overloads all
 * pass this layout's id to DataBindingUtil or ViewDataBinding.bind, and they fall back to
 * getDefaultComponent() when no component is given. The data handler can only be written through
 * the abstract setDataHandler. HeaderCampusAmbassadorBindingImpl implements that setter so that it
 * marks the binding dirty and requests a rebind. getDataHandler just returns the stored reference.
 */
package com.evtedor.campus.databinding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

public abstract class HeaderCampusAmbassadorBinding extends android.databinding.ViewDataBinding {

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivAmabassador;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvAmabassadorText;
    // variables
    @Bindable
    protected com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler mDataHandler;

    /**
     * HeaderCampusAmbassadorBindingImpl passes 1 here, which gives one slot for watching the
     * ambassador ObservableField.
     */
    protected HeaderCampusAmbassadorBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivAmabassador
        , android.widget.TextView tvAmabassadorText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivAmabassador = ivAmabassador;
        this.tvAmabassadorText = tvAmabassadorText;
    }
    /**
     * Must store the handler and schedule a rebind. Assigning mDataHandler directly would not
     * refresh the views.
     */
    public abstract void setDataHandler(@Nullable com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler DataHandler);
    @Nullable
    public com.evtedor.campus.ui.activities.CampusAmabassadorActivity.DataHandler getDataHandler() {
        // Null until setDataHandler has been called.
        return mDataHandler;
    }

    @android.support.annotation.NonNull
    public static HeaderCampusAmbassadorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HeaderCampusAmbassadorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for R.layout.header_campus_ambassador.
        // It is attached to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<HeaderCampusAmbassadorBinding>inflate(inflater, com.evtedor.campus.R.layout.header_campus_ambassador, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static HeaderCampusAmbassadorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static HeaderCampusAmbassadorBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false. The caller must add the returned root
        // view to a container.
        return (HeaderCampusAmbassadorBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evtedor.campus.R.layout.header_campus_ambassador, null, false, bindingComponent);
    }

    public static HeaderCampusAmbassadorBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderCampusAmbassadorBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from header_campus_ambassador, without inflating it again.
        return (HeaderCampusAmbassadorBinding)bind(bindingComponent, view, com.evtedor.campus.R.layout.header_campus_ambassador);
    }
}
