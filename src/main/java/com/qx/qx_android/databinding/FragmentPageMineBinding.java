/*
 * Defines the abstract binding for fragment_page_mine: public references to eleven views of that
 * layout, two bindable handler fields, and static factories that inflate or attach the layout
 * through DataBindingUtil. A subclass maps the views, implements the two setters and updates the
 * views from the handlers. Callers create the binding through inflate or bind and then pass it the
 * data and click handlers.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.fragmens.MinePageFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPageMineBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final View ivStatusBarDivider;

  @NonNull
  public final LinearLayout llProfitContainer;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RelativeLayout rlInvitationContainer;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvWithdrawMoney;

  @NonNull
  public final TextView tvWithdrawText;

  @NonNull
  public final ImageView upLevel;

  @Bindable
  protected MinePageFragment.DataHandler mDataHandler;

  @Bindable
  protected MinePageFragment.ClickHandler mClickHandler;

  /**
   * The argument order must match the order in which a subclass passes views from its bindings
   * array. Several parameters share the TextView type, so a swapped pair would still compile but
   * bind the wrong views.
   */
  protected FragmentPageMineBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView cvAvatar, View ivStatusBarDivider,
      LinearLayout llProfitContainer, RecyclerView recy, RelativeLayout rlInvitationContainer,
      TextView tvInvitationCode, TextView tvName, TextView tvProfit, TextView tvWithdrawMoney,
      TextView tvWithdrawText, ImageView upLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAvatar = cvAvatar;
    this.ivStatusBarDivider = ivStatusBarDivider;
    this.llProfitContainer = llProfitContainer;
    this.recy = recy;
    this.rlInvitationContainer = rlInvitationContainer;
    this.tvInvitationCode = tvInvitationCode;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.tvWithdrawText = tvWithdrawText;
    this.upLevel = upLevel;
  }

  /**
   * Abstract so that the subclass can mark its own dirty flags and request a rebind when the
   * handler changes.
   */
  public abstract void setDataHandler(@Nullable MinePageFragment.DataHandler dataHandler);

  @Nullable
  public MinePageFragment.DataHandler getDataHandler() {
    return mDataHandler;
  }

  public abstract void setClickHandler(@Nullable MinePageFragment.ClickHandler clickHandler);

  @Nullable
  public MinePageFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentPageMineBinding>inflate(inflater, R.layout.fragment_page_mine, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, the same as the overload below that passes null and false.
   */
  @NonNull
  public static FragmentPageMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentPageMineBinding>inflate(inflater, R.layout.fragment_page_mine, null, false, bindingComponent);
  }

  public static FragmentPageMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a fragment_page_mine layout.
   */
  public static FragmentPageMineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPageMineBinding)bind(bindingComponent, view, R.layout.fragment_page_mine);
  }
}
