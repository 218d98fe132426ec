/*
 * Supplies an already created BonusesFragment with its ViewModelProvider.Factory. The factory is
 * pulled from a Dagger Provider when injection runs and written straight into the fragment's
 * field.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.bonuses;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesFragment_MembersInjector implements MembersInjector<BonusesFragment> {
  /**
   * A provider is stored instead of a factory, so the factory is only resolved when injectMembers
   * runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BonusesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BonusesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BonusesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BonusesFragment instance) {
    // The provider is queried again on each call, so injecting the same fragment twice may store a
    // different factory, depending on how the factory is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BonusesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the fragment's field must be visible to this package. The
    // static form lets a caller inject a factory it already holds.
    instance.viewModelFactory = viewModelFactory;
  }
}
