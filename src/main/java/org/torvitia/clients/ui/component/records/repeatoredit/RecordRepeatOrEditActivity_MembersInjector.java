/*
 * Sets the activity's viewModelFactory field from a Provider when injectMembers is called. The
 * provider is asked for a value on each injection, and the static injectViewModelFactory lets
 * other code assign the field directly with an instance it already holds.
 */
package org.torvitia.clients.ui.component.records.repeatoredit;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordRepeatOrEditActivity_MembersInjector implements MembersInjector<RecordRepeatOrEditActivity> {
  /**
   * Held unresolved until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecordRepeatOrEditActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {  
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordRepeatOrEditActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {  
      return new RecordRepeatOrEditActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordRepeatOrEditActivity instance) {  
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecordRepeatOrEditActivity instance, ViewModelProvider.Factory viewModelFactory) {  
    instance.viewModelFactory = viewModelFactory;
  }
}
