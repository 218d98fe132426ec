/*
 * Creates DepositsUseCase instances. get pulls one DataRepository and one CompositeDisposable from
 * the stored providers and passes them to the use case constructor, repository first, so each get
 * call builds a separate use case.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class DepositsUseCase_Factory implements Factory<DepositsUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DepositsUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DepositsUseCase get() {
    return new DepositsUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only forwards both providers to the constructor; nothing is resolved until get runs.
   */
  public static DepositsUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DepositsUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
