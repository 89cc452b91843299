/*
 * Declares the abstract binding for the store layout: a header view, a RecyclerView, and bindable
 * data and click handler fields that subclasses fill through the abstract setters. The static
 * inflate and bind methods all load or attach R.layout.fragment_store through DataBindingUtil, and
 * the shorter overloads supply the default binding component.
 */
package com.evtedor.campus.databinding;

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

import com.evtedor.campus.R;
import com.evtedor.campus.component.header.QXHeadersView;
import com.evtedor.campus.ui.fragmens.StorePageFragment;

public abstract class FragmentStoreBinding extends ViewDataBinding {
  @NonNull
  public final QXHeadersView headerView;

  @NonNull
  public final RecyclerView recy;

  @Bindable
  protected StorePageFragment.DataHandler mDataHandler;

  @Bindable
  protected StorePageFragment.ClickHandler mClickHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; the two views come
   * from the subclass's mapped bindings array.
   */
  protected FragmentStoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, QXHeadersView headerView, RecyclerView recy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recy = recy;
  }

  public abstract void setDataHandler(@Nullable StorePageFragment.DataHandler dataHandler);

  @Nullable
  public StorePageFragment.DataHandler getDataHandler() {
    return mDataHandler;
  }

  public abstract void setClickHandler(@Nullable StorePageFragment.ClickHandler clickHandler);

  @Nullable
  public StorePageFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; in both cases the result is the
   * binding DataBindingUtil creates for this layout id.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentStoreBinding>inflate(inflater, R.layout.fragment_store, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false inflates the layout without a parent and leaves it detached.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentStoreBinding>inflate(inflater, R.layout.fragment_store, null, false, bindingComponent);
  }

  public static FragmentStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of a fragment_store layout, since bind resolves
    // the binding class from that layout id.
    return (FragmentStoreBinding)bind(bindingComponent, view, R.layout.fragment_store);
  }
}
