package org.torvitia.clients.ui.component.notification.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.NotificationListUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class NotificationListViewModel_Factory implements Factory<NotificationListViewModel> {
  /**
   * Despite its name, this supplies a NotificationListUseCase.
   */
  private final Provider<NotificationListUseCase> recordsListUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public NotificationListViewModel_Factory(
      Provider<NotificationListUseCase> recordsListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.recordsListUseCaseProvider = recordsListUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public NotificationListViewModel get() {
    // Each get() builds a fresh view model, and none is cached. Argument order must follow the
    // constructor: use case first, then strings.
    return new NotificationListViewModel(recordsListUseCaseProvider.get(), stringProvider.get());
  }

  public static NotificationListViewModel_Factory create(
      Provider<NotificationListUseCase> recordsListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new NotificationListViewModel_Factory(recordsListUseCaseProvider, stringProvider);
  }
}
