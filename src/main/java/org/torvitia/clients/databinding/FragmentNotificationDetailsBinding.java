/*
 * Declares the typed handle to the notification details layout: four public view fields, the
 * bindable NotificationDetailData variable and static factories. The inflate overloads build
 * R.layout.fragment_notification_details through DataBindingUtil, and bind wraps a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setNotificationDetails
 * and decides how the views react to the data.
 */
package org.torvitia.clients.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import org.torvitia.clients.R;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailData;

public abstract class FragmentNotificationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final TextView informationTV;

  @Bindable
  protected NotificationDetailData mNotificationDetails;

  protected FragmentNotificationDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLinearLayout, ViewPager imageViewPager,
      PageIndicatorView indicator, TextView informationTV) {
    // _localFieldCount tells the base class how many observable fields the subclass can register
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLinearLayout = contentLinearLayout;
    this.imageViewPager = imageViewPager;
    this.indicator = indicator;
    this.informationTV = informationTV;
  }

  public abstract void setNotificationDetails(@Nullable NotificationDetailData notificationDetails);

  @Nullable
  public NotificationDetailData getNotificationDetails() {
    return mNotificationDetails;
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any adapters it supplies apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if this layout resource yields this binding type; otherwise it throws
    // ClassCastException.
    return ((FragmentNotificationDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_notification_details, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the root is inflated without a container and left
    // unattached.
    return ((FragmentNotificationDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_notification_details, null, false, component));
  }

  public static FragmentNotificationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view that must come from fragment_notification_details, through the base
    // class bind with this layout id.
    return (FragmentNotificationDetailsBinding)bind(component, view, R.layout.fragment_notification_details);
  }
}
