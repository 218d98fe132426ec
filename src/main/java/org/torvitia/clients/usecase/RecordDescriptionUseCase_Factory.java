/*
 * Makes RecordDescriptionUseCase instances for injection. At each get call it resolves a
 * DataRepository and a CompositeDisposable from providers and constructs a new use case from them.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class RecordDescriptionUseCase_Factory implements Factory<RecordDescriptionUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Stores the providers only; a null provider fails later, when get calls it, not here.
   */
  public RecordDescriptionUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Builds one new use case per call, with the repository resolved first.
   */
  @Override
  public RecordDescriptionUseCase get() {
    return new RecordDescriptionUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static RecordDescriptionUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecordDescriptionUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
