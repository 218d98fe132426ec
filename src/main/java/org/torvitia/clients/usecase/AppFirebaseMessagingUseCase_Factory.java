/*
 * Supplies AppFirebaseMessagingUseCase instances for dependency injection. Each get call asks the
 * DataRepository provider and then the CompositeDisposable provider for a value, and passes both
 * to a new use case. The static create method wraps the same constructor.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class AppFirebaseMessagingUseCase_Factory implements Factory<AppFirebaseMessagingUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AppFirebaseMessagingUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * No instance is cached here, so two get calls yield two distinct use case objects.
   */
  @Override
  public AppFirebaseMessagingUseCase get() {
    return new AppFirebaseMessagingUseCase(
        dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static AppFirebaseMessagingUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AppFirebaseMessagingUseCase_Factory(
        dataRepositoryProvider, compositeDisposableProvider);
  }
}
