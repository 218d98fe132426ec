/*
 * Builds a fresh BonusesUseCase on each get call from a DataRepository and a CompositeDisposable,
 * each taken from its provider at that moment rather than at construction. create is a static
 * alias for the constructor.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class BonusesUseCase_Factory implements Factory<BonusesUseCase> {
  /**
   * Providers are stored unresolved, so the repository and disposable are looked up once per get
   * call.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BonusesUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BonusesUseCase get() {
    return new BonusesUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static BonusesUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BonusesUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
