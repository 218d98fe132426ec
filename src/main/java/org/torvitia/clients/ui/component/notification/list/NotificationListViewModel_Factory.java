/*
 * Creates NotificationListViewModel objects by resolving a list use-case provider and a string
 * provider on each get() call. The static create method is a shortcut to the constructor.
 */
package org.torvitia.clients.ui.component.notification.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.NotificationListUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class NotificationListViewModel_Factory implements Factory<NotificationListViewModel> {
  private final Provider<NotificationListUseCase> notificationListUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public NotificationListViewModel_Factory(
      Provider<NotificationListUseCase> notificationListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.notificationListUseCaseProvider = notificationListUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Nothing is cached here, so every call produces a separate view model. Arguments follow the
   * constructor's order, with the use case first and the strings second.
   */
  @Override
  public NotificationListViewModel get() {
    return new NotificationListViewModel(notificationListUseCaseProvider.get(), stringProvider.get());
  }

  public static NotificationListViewModel_Factory create(
      Provider<NotificationListUseCase> notificationListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new NotificationListViewModel_Factory(notificationListUseCaseProvider, stringProvider);
  }
}
