/*
 * Abstract binding for fragment_base. The inflate overloads inflate the layout through
 * DataBindingUtil, whose mapper creates FragmentBaseBindingImpl, and bind attaches a binding to an
 * already inflated root.
 */
package gartatro.com.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gartatro.com.base.R;

/**
 * Base binding for fragment_base. It exposes the container that BaseFragment fills with the child
 * layout, and declares no variables.
 */
public abstract class FragmentBaseBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from slot 1 of the bindings array that the generated subclass
   * builds.
   */
  @NonNull
  public final FrameLayout flContainer;

  protected FragmentBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot follows LayoutInflater rules: when true the inflated layout is added to root,
    // otherwise root only supplies layout params.
    return DataBindingUtil.<FragmentBaseBinding>inflate(inflater, R.layout.fragment_base, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false means the root element's layout_ attributes are not
    // resolved against any parent.
    return DataBindingUtil.<FragmentBaseBinding>inflate(inflater, R.layout.fragment_base, null, false, bindingComponent);
  }

  /**
   * Uses the default component, like the inflate overloads without one.
   */
  public static FragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the mapper returning FragmentBaseBindingImpl for the fragment_base layout
   * id and the view's layout tag.
   */
  public static FragmentBaseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated fragment_base layout.
    return (FragmentBaseBinding)bind(bindingComponent, view, R.layout.fragment_base);
  }
}
