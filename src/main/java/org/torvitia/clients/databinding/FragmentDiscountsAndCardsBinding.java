/*
 * Exposes typed references to the drawer, the included toolbar, the navigation menu, the tab strip
 * and the pager of fragment_discounts_and_cards. Each inflate overload ends in
 * DataBindingUtil.inflate, and each bind overload ends in ViewDataBinding.bind, always with
 * R.layout.fragment_discounts_and_cards. The result is cast to this type. Overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent(). Which view lands in which field is
 * settled only by the subclass constructor, which passes the views to the protected constructor
 * here.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torvitia.clients.R;

/**
 * Base type holding the views that have ids in fragment_discounts_and_cards, the tabs screen with
 * the drawer; the layout declares no variables.
 */
public abstract class FragmentDiscountsAndCardsBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Held as a plain View rather than a nested binding, so the toolbar's own children must be found
   * through this view.
   */
  @NonNull
  public final View includedToolbarBlack;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TabLayout tabLayoutDiscountsAndCards;

  @NonNull
  public final ViewPager viewPagerDiscountsAndCards;

  /**
   * Each field is final and set once here; in FragmentDiscountsAndCardsBindingImpl the drawer
   * passed in is also the layout root.
   */
  protected FragmentDiscountsAndCardsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, View includedToolbarBlack, NavigationView navView, TabLayout tabLayoutDiscountsAndCards, ViewPager viewPagerDiscountsAndCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.includedToolbarBlack = includedToolbarBlack;
    this.navView = navView;
    this.tabLayoutDiscountsAndCards = tabLayoutDiscountsAndCards;
    this.viewPagerDiscountsAndCards = viewPagerDiscountsAndCards;
  }

  @NonNull
  public static FragmentDiscountsAndCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscountsAndCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params; with attachToRoot true the inflated hierarchy is also added to
    // root.
    return ((FragmentDiscountsAndCardsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discounts_and_cards, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentDiscountsAndCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscountsAndCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the result is detached and the caller attaches getRoot()
    // where it is needed.
    return ((FragmentDiscountsAndCardsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_discounts_and_cards, null, false, component));
  }

  public static FragmentDiscountsAndCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiscountsAndCardsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view is expected to be the root of an inflated fragment_discounts_and_cards; the layout id
    // chooses the binding class that is built.
    return (FragmentDiscountsAndCardsBinding)bind(component, view, R.layout.fragment_discounts_and_cards);
  }
}
