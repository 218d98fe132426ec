/*
 * Fills the viewModelFactory field of a PhoneAuthorizationFragment. injectMembers takes one
 * factory from the stored provider per call and passes it to the static injectViewModelFactory.
 * That method can also be called directly with a ready factory, and the field it writes must be
 * reachable from this package.
 */
package org.torvitia.clients.ui.component.authorization;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneAuthorizationFragment_MembersInjector implements MembersInjector<PhoneAuthorizationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhoneAuthorizationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhoneAuthorizationFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhoneAuthorizationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhoneAuthorizationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PhoneAuthorizationFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
