/*
 * Supplies a PhotoPagerActivity with its view-model factory. injectMembers pulls one factory from
 * the held provider and passes it to the static setter, which writes the activity's field
 * directly.
 */
package org.torvitia.clients.ui.component.photoPagerActivity;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPagerActivity_MembersInjector
    implements MembersInjector<PhotoPagerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhotoPagerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhotoPagerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhotoPagerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhotoPagerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Can be used on its own to set the field without a provider. It needs the activity field to be
   * visible within this package, and it stores null without checking.
   */
  public static void injectViewModelFactory(
      PhotoPagerActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
