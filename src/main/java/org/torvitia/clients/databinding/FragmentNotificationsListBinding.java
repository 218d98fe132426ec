/*
 * Declares the typed handle to the notifications list layout. The layout holds a drawer with a
 * navigation view, a black toolbar view, a swipe-refresh container, a recycler, an empty-list text
 * view, and a bottom row with three footer text views. It has no bindable variables, so callers
 * only read the public view fields. The inflate overloads build
 * R.layout.fragment_notifications_list through DataBindingUtil, and bind wraps a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.torvitia.clients.R;
import org.torvitia.clients.shared.TextViewPlus;

public abstract class FragmentNotificationsListBinding extends ViewDataBinding {
  /**
   * The concrete binding fills this from slot 0, so it is the root of the inflated layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayoutBottomItem;

  /**
   * The drawer's navigation panel.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewFooterEnd;

  /**
   * The three footer text views sit inside linearLayoutBottomItem as start, whitespace and end
   * entries.
   */
  @NonNull
  public final TextView textViewFooterStart;

  @NonNull
  public final TextView textViewFooterWhitespace;

  /**
   * TextViewPlus is the project's own text view type, shown when the recycler has nothing to
   * display.
   */
  @NonNull
  public final TextViewPlus textViewNoItems;

  @NonNull
  public final View toolbarBlack;

  /**
   * Arguments must follow this parameter order, which differs from slot order; for example, footer
   * end comes before footer start here.
   */
  protected FragmentNotificationsListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, LinearLayout linearLayoutBottomItem,
      NavigationView navView, RecyclerView recyclerViewRecords, SwipeRefreshLayout swipeRefresh,
      TextView textViewFooterEnd, TextView textViewFooterStart, TextView textViewFooterWhitespace,
      TextViewPlus textViewNoItems, View toolbarBlack) {
    // The subclass passes zero local fields because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.linearLayoutBottomItem = linearLayoutBottomItem;
    this.navView = navView;
    this.recyclerViewRecords = recyclerViewRecords;
    this.swipeRefresh = swipeRefresh;
    this.textViewFooterEnd = textViewFooterEnd;
    this.textViewFooterStart = textViewFooterStart;
    this.textViewFooterWhitespace = textViewFooterWhitespace;
    this.textViewNoItems = textViewNoItems;
    this.toolbarBlack = toolbarBlack;
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if this layout resource yields this binding type; otherwise it throws
    // ClassCastException.
    return ((FragmentNotificationsListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_list, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false leave the root unattached and without container layout params.
    return ((FragmentNotificationsListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_list, null, false, component));
  }

  public static FragmentNotificationsListBinding bind(@NonNull View view) {
    // Uses the default component for the wrapped view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_notifications_list inflation for the cast to
    // succeed.
    return (FragmentNotificationsListBinding)bind(component, view, R.layout.fragment_notifications_list);
  }
}
