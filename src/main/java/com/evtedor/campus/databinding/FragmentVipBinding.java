/*
 * Holds the two views of the fragment_vip layout, a status view and a web view, and offers static
 * helpers that inflate that layout or bind an already inflated view through the data binding
 * library. The overloads that take no component use DataBindingUtil.getDefaultComponent(). The
 * overloads that take no parent inflate with a null parent and attachToRoot false.
 * FragmentVipBindingImpl passes the looked-up views into the protected constructor, so callers
 * only reach the views through these public final fields.
 */
package com.evtedor.campus.databinding;

public abstract class FragmentVipBinding extends android.databinding.ViewDataBinding {

    // views
    @android.support.annotation.NonNull
    public final com.yanzhenjie.sofia.StatusView statusBarDivider;
    @android.support.annotation.NonNull
    public final com.evtedor.campus.component.x5web.X5BridgeWebView web;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable objects the binding can
     * watch. The views must already be found by the caller, because this constructor only stores
     * them.
     */
    protected FragmentVipBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.yanzhenjie.sofia.StatusView statusBarDivider
        , com.evtedor.campus.component.x5web.X5BridgeWebView web
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.statusBarDivider = statusBarDivider;
        this.web = web;
    }

    @android.support.annotation.NonNull
    public static FragmentVipBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentVipBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root is the parent whose layout params are used for the inflated view. It is added to
        // root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentVipBinding>inflate(inflater, com.evtedor.campus.R.layout.fragment_vip, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentVipBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentVipBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view has no parent layout
        // params, and the caller must add it to a container itself.
        return (FragmentVipBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evtedor.campus.R.layout.fragment_vip, null, false, bindingComponent);
    }

    public static FragmentVipBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVipBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Creates the binding for a view that was already inflated from fragment_vip, without
        // inflating it again.
        return (FragmentVipBinding)bind(bindingComponent, view, com.evtedor.campus.R.layout.fragment_vip);
    }
}
