/*
 * Gives code typed access to the three views with ids in fragment_deposites: the item list, the
 * pull-to-refresh container and the empty-state text. Every static inflate and bind overload ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.fragment_deposites, and casts
 * the result to this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is handed, so
 * the concrete binding decides which view goes to which field.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.torvitia.clients.R;

/**
 * Base type holding the views that have ids in fragment_deposites; the layout declares no
 * variables.
 */
public abstract class FragmentDepositesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoItems;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; FragmentDepositesBindingImpl passes 0
   * because it observes nothing. The fields are final, so the views cannot be swapped later.
   */
  protected FragmentDepositesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewItems, SwipeRefreshLayout swipeRefreshLayout, TextView textViewNoItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewItems = recyclerViewItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoItems = textViewNoItems;
  }

  @NonNull
  public static FragmentDepositesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDepositesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root, when given, supplies layout params, and attachToRoot decides whether the new hierarchy
    // is also added to root, as with LayoutInflater.inflate.
    return ((FragmentDepositesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_deposites, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentDepositesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDepositesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ((FragmentDepositesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_deposites, null, false, component));
  }

  public static FragmentDepositesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDepositesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_deposites; the layout id selects which binding
    // class is built.
    return (FragmentDepositesBinding)bind(component, view, R.layout.fragment_deposites);
  }
}
