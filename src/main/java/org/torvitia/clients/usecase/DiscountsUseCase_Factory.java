/*
 * Supplies DiscountsUseCase objects on demand; nothing is built when the factory itself is
 * created.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class DiscountsUseCase_Factory implements Factory<DiscountsUseCase> {
  /**
   * Read on every get call; whether the same repository comes back each time is decided by this
   * provider, not here.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DiscountsUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Resolves the repository before the disposable container and hands both to a new
   * DiscountsUseCase, so each call returns its own instance.
   */
  @Override
  public DiscountsUseCase get() {
    return new DiscountsUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static DiscountsUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DiscountsUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
