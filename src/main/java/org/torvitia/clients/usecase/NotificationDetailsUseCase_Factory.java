/*
 * Builds NotificationDetailsUseCase objects. get asks each of its two providers for a value and
 * feeds the DataRepository and then the CompositeDisposable to the use case constructor.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class NotificationDetailsUseCase_Factory implements Factory<NotificationDetailsUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public NotificationDetailsUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Nothing is memoized, so each caller of get receives a distinct use case.
   */
  @Override
  public NotificationDetailsUseCase get() {
    return new NotificationDetailsUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Same as calling the constructor directly.
   */
  public static NotificationDetailsUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NotificationDetailsUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
