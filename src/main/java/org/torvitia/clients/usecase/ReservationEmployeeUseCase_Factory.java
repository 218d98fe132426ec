/*
 * Creates ReservationEmployeeUseCase instances. get fetches a DataRepository and a
 * CompositeDisposable from its stored providers and passes both into a new use case, so the
 * factory itself shares nothing between calls.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class ReservationEmployeeUseCase_Factory implements Factory<ReservationEmployeeUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReservationEmployeeUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ReservationEmployeeUseCase get() {
    return new ReservationEmployeeUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static shortcut for the constructor; it resolves nothing, so the providers are first used at
   * the first get call.
   */
  public static ReservationEmployeeUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ReservationEmployeeUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
