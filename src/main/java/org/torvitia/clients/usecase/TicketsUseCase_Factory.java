/*
 * Dagger factory that builds a new TicketsUseCase on each get() call, pulling a DataRepository and
 * a CompositeDisposable from their providers at that moment.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class TicketsUseCase_Factory implements Factory<TicketsUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TicketsUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TicketsUseCase get() {
    // Both providers are asked on every call, so whether use cases share a repository or
    // disposable container depends on how those providers are scoped.
    return new TicketsUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static TicketsUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return
        new TicketsUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
