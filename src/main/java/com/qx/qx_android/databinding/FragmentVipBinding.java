/*
 * Declares the typed binding for R.layout.fragment_vip. It gives public handles to its title row,
 * status view, title text and X5BridgeWebView, and static factories that inflate or bind that
 * layout through DataBindingUtil. It declares no bindable variables, so callers use it only for
 * view access; the object returned comes from DataBindingUtil.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.yanzhenjie.sofia.StatusView;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final StatusView statusBarDivider;

  @NonNull
  public final X5BridgeWebView web;

  @NonNull
  public final TextView webTitle;

  /**
   * The subclass passes in the views it located and the number of observable fields it tracks,
   * which is 0 for this layout's Impl.
   */
  protected FragmentVipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTitle, StatusView statusBarDivider,
      X5BridgeWebView web, TextView webTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.statusBarDivider = statusBarDivider;
    this.web = web;
    this.webTitle = webTitle;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root or only takes its layout params.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to DataBindingUtil with this layout's id and the given component.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentVipBinding>inflate(inflater, R.layout.fragment_vip, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so layout params that a parent would supply are not
   * applied to the root.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentVipBinding>inflate(inflater, R.layout.fragment_vip, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVipBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentVipBinding)bind(bindingComponent, view, R.layout.fragment_vip);
  }
}
