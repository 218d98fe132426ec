/*
 * Produces MainActivityUseCase instances for injection, passing a DataRepository and a
 * CompositeDisposable resolved through providers. The constructor and static create just keep the
 * providers, and all the work happens in get.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class MainActivityUseCase_Factory implements Factory<MainActivityUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MainActivityUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Resolution runs repository first, then disposable, and an exception from either provider
   * propagates out of get before any use case is built.
   */
  @Override
  public MainActivityUseCase get() {
    return new MainActivityUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static MainActivityUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MainActivityUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
