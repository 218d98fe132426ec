/*
 * Dagger members injector for AppFirebaseMessagingService: injectMembers asks the provider for a
 * presenter and writes it straight into the service's presenter field, so that field must stay
 * non-private. The static injectPresenter sets the field from a presenter that is already built.
 */
package org.torvitia.clients.utils.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppFirebaseMessagingService_MembersInjector
    implements MembersInjector<AppFirebaseMessagingService> {
  private final Provider<AppFirebaseMessagingPresenter> presenterProvider;

  public AppFirebaseMessagingService_MembersInjector(
      Provider<AppFirebaseMessagingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppFirebaseMessagingService> create(
      Provider<AppFirebaseMessagingPresenter> presenterProvider) {
    return new AppFirebaseMessagingService_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppFirebaseMessagingService instance) {
    // A fresh provider lookup happens on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AppFirebaseMessagingService instance, AppFirebaseMessagingPresenter presenter) {
    instance.presenter = presenter;
  }
}
