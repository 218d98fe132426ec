/*
 * Abstract binding type for fragment_certificates. It exposes the layout's eleven views that have
 * ids as final fields and offers the static inflate and bind entry points. Each entry point goes
 * through DataBindingUtil with R.layout.fragment_certificates, and the app mapper returns the
 * FragmentCertificatesBindingImpl subclass for that layout, which is why the casts hold. The
 * variants without a component argument use DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.torvitia.clients.R;

/**
 * Base type holding the views that have ids in fragment_certificates (two lists with headers and
 * empty texts); the layout declares no variables.
 */
public abstract class FragmentCertificatesBinding extends ViewDataBinding {
  /**
   * Held as a plain View with no binding of its own, because the layout maps it as an ordinary id
   * rather than as a bound include.
   */
  @NonNull
  public final View includedItemRetryDark;

  @NonNull
  public final RecyclerView recyclerViewSold;

  @NonNull
  public final RecyclerView recyclerViewUsed;

  @NonNull
  public final RelativeLayout relativeLayoutSold;

  @NonNull
  public final RelativeLayout relativeLayoutUsed;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewSold;

  /**
   * The sold and used sections each have a header text, a container, a list and a no-items text,
   * in matching fields.
   */
  @NonNull
  public final TextView textViewSoldNoItems;

  @NonNull
  public final TextView textViewUsed;

  @NonNull
  public final TextView textViewUsedNoItems;

  /**
   * The subclass passes 0 local fields and the views taken from its mapped slots. The parameter
   * order here must match the order in which it casts and passes them.
   */
  protected FragmentCertificatesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View includedItemRetryDark, RecyclerView recyclerViewSold, RecyclerView recyclerViewUsed, RelativeLayout relativeLayoutSold, RelativeLayout relativeLayoutUsed, ScrollView scrollViewContent, SwipeRefreshLayout swipeRefresh, TextView textViewSold, TextView textViewSoldNoItems, TextView textViewUsed, TextView textViewUsedNoItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedItemRetryDark = includedItemRetryDark;
    this.recyclerViewSold = recyclerViewSold;
    this.recyclerViewUsed = recyclerViewUsed;
    this.relativeLayoutSold = relativeLayoutSold;
    this.relativeLayoutUsed = relativeLayoutUsed;
    this.scrollViewContent = scrollViewContent;
    this.swipeRefresh = swipeRefresh;
    this.textViewSold = textViewSold;
    this.textViewSoldNoItems = textViewSoldNoItems;
    this.textViewUsed = textViewUsed;
    this.textViewUsedNoItems = textViewUsedNoItems;
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the inflated view is added to root as
    // a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((FragmentCertificatesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_certificates, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied until
    // the caller adds the view somewhere.
    return ((FragmentCertificatesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_certificates, null, false, component));
  }

  public static FragmentCertificatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCertificatesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_certificates that carries the
    // "layout/fragment_certificates_0" tag; getDataBinder in the app mapper throws on any other
    // tag.
    return (FragmentCertificatesBinding)bind(component, view, R.layout.fragment_certificates);
  }
}
