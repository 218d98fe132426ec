/*
 * Fills the viewModelFactory field of a RecordCreateActivity for Dagger. injectMembers takes one
 * factory from the provider on each call and passes it to the static injectViewModelFactory, which
 * assigns the field directly. The activity can use the field only after injection has run.
 */
package org.torvitia.clients.RecordsCreate;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordCreateActivity_MembersInjector implements MembersInjector<RecordCreateActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecordCreateActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordCreateActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecordCreateActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordCreateActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      RecordCreateActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
