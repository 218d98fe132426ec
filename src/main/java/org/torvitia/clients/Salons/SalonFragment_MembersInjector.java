/*
 * Dagger members injector for SalonFragment. It holds a provider of ViewModelProvider.Factory. On
 * injectMembers it takes a value from that provider and writes it into the fragment's
 * package-visible viewModelFactory field, which is why that field is not private.
 */
package org.torvitia.clients.Salons;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalonFragment_MembersInjector implements MembersInjector<SalonFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SalonFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SalonFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SalonFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SalonFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set directly from a factory the caller already has.
   */
  public static void injectViewModelFactory(SalonFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
