/*
 * Gives a constructed TicketsFragment its ViewModelProvider.Factory. The factory is fetched from a
 * Dagger Provider when injectMembers runs and written straight into the fragment's field.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsFragment_MembersInjector implements MembersInjector<TicketsFragment> {
  /**
   * Storing the provider defers resolving the factory until injection time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TicketsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TicketsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    // The provider is queried on each call, so injecting the same fragment more than once may
    // store a different factory, depending on the binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TicketsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The direct assignment needs the field to be reachable from this package, and a null factory
    // is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
