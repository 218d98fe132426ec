/*
 * Abstract binding for the fragment_base_fragment layout. It exposes the layout's retry block,
 * toolbar, two guidelines, progress bar and swipe-refresh container as final fields. It also holds
 * a ProgressBarLayoutData that the concrete subclass uses to drive their visibility; the setter is
 * left to that subclass. Static inflate and bind overloads route to DataBindingUtil with this
 * layout id and fall back to the default DataBindingComponent when none is passed.
 */
package org.torvitia.clients.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.torvitia.clients.R;
import org.torvitia.clients.ui.base.baseFragment.ProgressBarLayoutData;

public abstract class FragmentBaseFragmentBinding extends ViewDataBinding {
  /**
   * The included retry and toolbar layouts are typed as plain View. No nested binding is created
   * for them, so their children have to be looked up by id.
   */
  @NonNull
  public final View includedItemRetryDark;

  @NonNull
  public final View includedToolbar;

  @NonNull
  public final Guideline itemGuidelineHorizontalMain;

  @NonNull
  public final Guideline itemGuidelineVerticalMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass setter assigns this field and also sets its dirty bit. Writing the field directly
   * would leave the views showing the old state.
   */
  @Bindable
  protected ProgressBarLayoutData mScreenStateData;

  protected FragmentBaseFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View includedItemRetryDark, View includedToolbar,
      Guideline itemGuidelineHorizontalMain, Guideline itemGuidelineVerticalMain,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount sets the number of listener slots; the subclass passes 4, one for each
    // observable field of ProgressBarLayoutData that it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedItemRetryDark = includedItemRetryDark;
    this.includedToolbar = includedToolbar;
    this.itemGuidelineHorizontalMain = itemGuidelineHorizontalMain;
    this.itemGuidelineVerticalMain = itemGuidelineVerticalMain;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setScreenStateData(@Nullable ProgressBarLayoutData screenStateData);

  @Nullable
  public ProgressBarLayoutData getScreenStateData() {
    return mScreenStateData;
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot true, the view is added to root; root also supplies
    // the layout params.
    return (FragmentBaseFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_base_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and is not attached, so the caller must add it.
    return (FragmentBaseFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_base_fragment, null, false, bindingComponent);
  }

  public static FragmentBaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBaseFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_base_fragment, because the binding is resolved for that
    // layout id.
    return (FragmentBaseFragmentBinding)bind(bindingComponent, view, R.layout.fragment_base_fragment);
  }
}
