/*
 * Holds typed references to six views of fragment_discounts: an included retry item, two
 * ConstraintLayout guidelines, the item list inside a pull-to-refresh container and a TextViewPlus
 * for the empty state. Each static inflate and bind overload resolves to DataBindingUtil.inflate
 * or ViewDataBinding.bind with R.layout.fragment_discounts and casts the result to this type. When
 * no component is given, the overload supplies DataBindingUtil.getDefaultComponent(). The
 * protected constructor just stores whatever views a concrete binding passes in.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torvitia.clients.R;
import org.torvitia.clients.shared.TextViewPlus;

/**
 * Base type holding the views that have ids in fragment_discounts; the layout declares no
 * variables.
 */
public abstract class FragmentDiscountsBinding extends ViewDataBinding {
  /**
   * A plain View for the included retry layout, so its children are reached through this view
   * rather than through a nested binding.
   */
  @NonNull
  public final View includedItemRetry;

  /**
   * Guidelines are ConstraintLayout helpers that other views constrain to; moving one at runtime
   * shifts every view constrained to it.
   */
  @NonNull
  public final Guideline itemGuidelineHorizontalMain;

  @NonNull
  public final Guideline itemGuidelineVerticalMain;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the app's TextViewPlus rather than TextView, so code using this field gets that
   * subclass's methods without a cast.
   */
  @NonNull
  public final TextViewPlus textViewNoItems;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, and each field is final, so the
   * views cannot be replaced after construction.
   */
  protected FragmentDiscountsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View includedItemRetry, Guideline itemGuidelineHorizontalMain, Guideline itemGuidelineVerticalMain, RecyclerView recyclerViewItems, SwipeRefreshLayout swipeRefresh, TextViewPlus textViewNoItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedItemRetry = includedItemRetry;
    this.itemGuidelineHorizontalMain = itemGuidelineHorizontalMain;
    this.itemGuidelineVerticalMain = itemGuidelineVerticalMain;
    this.recyclerViewItems = recyclerViewItems;
    this.swipeRefresh = swipeRefresh;
    this.textViewNoItems = textViewNoItems;
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root gives layout params; attachToRoot true also adds the inflated hierarchy to root.
    return ((FragmentDiscountsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discounts, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a hierarchy.
    return ((FragmentDiscountsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discounts, null, false, component));
  }

  public static FragmentDiscountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiscountsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_discounts; the layout id picks which binding
    // is created.
    return (FragmentDiscountsBinding)bind(component, view, R.layout.fragment_discounts);
  }
}
