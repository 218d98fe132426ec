/*
 * Sets the viewModelFactory field of a ProgressBarFragment for any view-model type VM, taking the
 * value from the provider passed to create or the constructor. injectMembers asks the provider
 * once per call. The static injectViewModelFactory assigns a given factory directly, which needs
 * the field to be visible within this package.
 */
package org.torvitia.clients.ui.base.baseFragment;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressBarFragment_MembersInjector<VM extends ProgressBarViewModel> implements MembersInjector<ProgressBarFragment<VM>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProgressBarFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ProgressBarViewModel> MembersInjector<ProgressBarFragment<VM>> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProgressBarFragment_MembersInjector<VM>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgressBarFragment<VM> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ProgressBarViewModel> void injectViewModelFactory(ProgressBarFragment<VM> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
