/*
 * Builds SalonActivityUseCase objects for injection from two dependencies, a DataRepository and a
 * CompositeDisposable, each obtained through a provider at the moment get is called.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class SalonActivityUseCase_Factory implements Factory<SalonActivityUseCase> {
  /**
   * Both provider fields are final and assigned once, so a factory always serves from the same two
   * providers.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SalonActivityUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Returns a distinct use case on each call.
   */
  @Override
  public SalonActivityUseCase get() {
    return new SalonActivityUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static SalonActivityUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SalonActivityUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
