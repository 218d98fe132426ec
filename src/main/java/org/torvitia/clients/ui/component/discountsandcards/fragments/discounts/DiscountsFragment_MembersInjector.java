/*
 * Gives a constructed DiscountsFragment its ViewModelProvider.Factory. The factory is taken from a
 * Dagger Provider at injection time and assigned straight to the fragment's field.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountsFragment_MembersInjector implements MembersInjector<DiscountsFragment> {
  /**
   * The factory is not resolved until injectMembers runs, because only its provider is stored
   * here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DiscountsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DiscountsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DiscountsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DiscountsFragment instance) {
    // Each call asks the provider again, so injecting a fragment twice may set a different
    // factory, depending on the binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DiscountsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write with no null check, and the field must be visible within the
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
