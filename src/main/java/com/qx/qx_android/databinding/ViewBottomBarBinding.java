/*
 * Declares the typed binding for R.layout.view_bottom_bar. It gives public handles to five
 * LinearLayout items (first to fifth, with thrid spelled as it stands), each with its own
 * ImageView and TextView, plus llCarLayout, llCarNumLayout and tvCarNum. It also holds one
 * bindable BottomBarLayout.ClickHandler. The setter is abstract, and getClickHandler only reads
 * mClickHandler, which stays null until a subclass assigns it. The static inflate and bind
 * overloads go through DataBindingUtil with this layout's id and fall back to the default
 * DataBindingComponent when none is given.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.widget.BottomBarLayout;

public abstract class ViewBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fifth;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout fourth;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThrid;

  @NonNull
  public final LinearLayout llCarLayout;

  @NonNull
  public final LinearLayout llCarNumLayout;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final LinearLayout thrid;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThrid;

  /**
   * Marked bindable and protected so the concrete setter can store the handler and rebind.
   */
  @Bindable
  protected BottomBarLayout.ClickHandler mClickHandler;

  /**
   * Views must be passed in this exact order; many share a type (7 LinearLayouts, 5 ImageViews, 6
   * TextViews), so a swapped pair still compiles but wires the wrong field.
   */
  protected ViewBottomBarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fifth, LinearLayout first, LinearLayout fourth,
      ImageView ivFifth, ImageView ivFirst, ImageView ivFourth, ImageView ivSecond,
      ImageView ivThrid, LinearLayout llCarLayout, LinearLayout llCarNumLayout,
      LinearLayout second, LinearLayout thrid, TextView tvCarNum, TextView tvFifth,
      TextView tvFirst, TextView tvFourth, TextView tvSecond, TextView tvThrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.ivFifth = ivFifth;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivSecond = ivSecond;
    this.ivThrid = ivThrid;
    this.llCarLayout = llCarLayout;
    this.llCarNumLayout = llCarNumLayout;
    this.second = second;
    this.thrid = thrid;
    this.tvCarNum = tvCarNum;
    this.tvFifth = tvFifth;
    this.tvFirst = tvFirst;
    this.tvFourth = tvFourth;
    this.tvSecond = tvSecond;
    this.tvThrid = tvThrid;
  }

  /**
   * Abstract: storing the handler and scheduling a rebind are left to the concrete subclass.
   */
  public abstract void setClickHandler(@Nullable BottomBarLayout.ClickHandler clickHandler);

  @Nullable
  public BottomBarLayout.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewBottomBarBinding>inflate(inflater, R.layout.view_bottom_bar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewBottomBarBinding>inflate(inflater, R.layout.view_bottom_bar, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from view_bottom_bar, using the default component.
   */
  public static ViewBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBottomBarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewBottomBarBinding)bind(bindingComponent, view, R.layout.view_bottom_bar);
  }
}
