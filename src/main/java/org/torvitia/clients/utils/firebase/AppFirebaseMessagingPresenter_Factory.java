/*
 * Dagger factory that creates a new AppFirebaseMessagingPresenter on each get() call, wrapping a
 * use case taken from its provider at that moment; the static create() builds the factory itself
 * from that provider.
 */
package org.torvitia.clients.utils.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.AppFirebaseMessagingUseCase;

public final class AppFirebaseMessagingPresenter_Factory implements Factory<AppFirebaseMessagingPresenter> {
  private final Provider<AppFirebaseMessagingUseCase> firebaseMessagingUseCaseProvider;

  public AppFirebaseMessagingPresenter_Factory(
      Provider<AppFirebaseMessagingUseCase> firebaseMessagingUseCaseProvider) {
    this.firebaseMessagingUseCaseProvider = firebaseMessagingUseCaseProvider;
  }

  @Override
  public AppFirebaseMessagingPresenter get() {
    // The provider is queried per call, so presenters share a use case only if the provider is
    // scoped.
    return new AppFirebaseMessagingPresenter(firebaseMessagingUseCaseProvider.get());
  }

  public static AppFirebaseMessagingPresenter_Factory create(
      Provider<AppFirebaseMessagingUseCase> firebaseMessagingUseCaseProvider) {
    return new AppFirebaseMessagingPresenter_Factory(firebaseMessagingUseCaseProvider);
  }
}
