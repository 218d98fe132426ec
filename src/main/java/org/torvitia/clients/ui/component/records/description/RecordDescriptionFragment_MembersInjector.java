/*
 * Injects a RecordDescriptionFragment's view-model factory. injectMembers fetches one value from
 * the stored provider and hands it to the static injectViewModelFactory, which assigns the
 * fragment's field.
 */
package org.torvitia.clients.ui.component.records.description;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordDescriptionFragment_MembersInjector
    implements MembersInjector<RecordDescriptionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecordDescriptionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordDescriptionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecordDescriptionFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The provider is queried on every call, so repeated injection overwrites the field with
   * whatever the provider returns then.
   */
  @Override
  public void injectMembers(RecordDescriptionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writing the field directly relies on it being non-private and reachable from this package.
   */
  public static void injectViewModelFactory(
      RecordDescriptionFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
