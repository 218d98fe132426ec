/*
 * Produces RecordsListUseCase objects on demand. The two providers are captured by the constructor
 * or by static create. get turns them into a DataRepository and a CompositeDisposable for a
 * freshly constructed use case.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class RecordsListUseCase_Factory implements Factory<RecordsListUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RecordsListUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Provider calls run left to right, repository before disposable, each time this method is
   * invoked.
   */
  @Override
  public RecordsListUseCase get() {
    return new RecordsListUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static RecordsListUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecordsListUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
