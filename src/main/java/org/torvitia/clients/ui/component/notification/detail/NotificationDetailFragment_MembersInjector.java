/*
 * Fills the view-model factory field of a NotificationDetailFragment from a Dagger provider. It
 * does not write the field itself but hands the value to the static setter of
 * ProgressBarFragment_MembersInjector.
 */
package org.torvitia.clients.ui.component.notification.detail;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.ui.base.baseFragment.ProgressBarFragment_MembersInjector;

public final class NotificationDetailFragment_MembersInjector
    implements MembersInjector<NotificationDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationDetailFragment instance) {
    // The provider is asked for a value on every injectMembers call, so injecting the same
    // fragment again overwrites the field with whatever the provider returns at that moment.
    ProgressBarFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
