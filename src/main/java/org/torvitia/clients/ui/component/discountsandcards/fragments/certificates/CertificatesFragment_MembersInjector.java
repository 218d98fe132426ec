/*
 * Gives a constructed CertificatesFragment its ViewModelProvider.Factory. The factory is fetched
 * from a Dagger Provider when injectMembers runs and assigned to the fragment's field.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificatesFragment_MembersInjector implements MembersInjector<CertificatesFragment> {
  /**
   * A provider is held instead of a factory, so creating this injector resolves nothing.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CertificatesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CertificatesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CertificatesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CertificatesFragment instance) {
    // The provider is queried again on every call, so repeated injection of one fragment may
    // assign a different factory, depending on the binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CertificatesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The direct assignment needs the field to be visible to this package, and it stores null as
    // given.
    instance.viewModelFactory = viewModelFactory;
  }
}
