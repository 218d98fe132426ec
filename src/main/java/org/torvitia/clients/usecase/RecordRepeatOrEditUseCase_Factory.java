/*
 * Supplies RecordRepeatOrEditUseCase objects, the type RecordRepeatOrEditViewModel_Factory passes
 * to each new view model. Each get resolves a DataRepository and a CompositeDisposable and wraps
 * them in a new use case.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class RecordRepeatOrEditUseCase_Factory implements Factory<RecordRepeatOrEditUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RecordRepeatOrEditUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Not cached: two calls produce two use cases, each holding whatever the providers return at
   * that moment.
   */
  @Override
  public RecordRepeatOrEditUseCase get() {
    return new RecordRepeatOrEditUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static RecordRepeatOrEditUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecordRepeatOrEditUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
