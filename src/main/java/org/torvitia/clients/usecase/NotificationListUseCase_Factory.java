/*
 * Creates a NotificationListUseCase on each get call from a DataRepository and a
 * CompositeDisposable, both fetched from providers stored at construction. create offers the same
 * construction as a static method.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class NotificationListUseCase_Factory implements Factory<NotificationListUseCase> {
  /**
   * Kept as a provider so resolution happens at each get rather than once here.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public NotificationListUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Every call returns a newly constructed use case.
   */
  @Override
  public NotificationListUseCase get() {
    return new NotificationListUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static NotificationListUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NotificationListUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
