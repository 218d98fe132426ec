/*
 * Gives a constructed DepositsFragment its ViewModelProvider.Factory. The factory is taken from a
 * Dagger Provider when injectMembers runs and assigned directly to the fragment's field.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositsFragment_MembersInjector implements MembersInjector<DepositsFragment> {
  /**
   * The provider is held until injection time, so no factory is created when this injector is
   * built.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DepositsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DepositsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DepositsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DepositsFragment instance) {
    // Each call fetches the factory from the provider again, so repeated injection may assign a
    // different object, depending on the binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DepositsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The plain assignment has no null check, and it needs the fragment's field to be reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
