/*
 * Builds NotificationDetailViewModel instances for Dagger. Four providers are held from
 * construction, and each get() call pulls one value from every provider and passes them to the
 * view model's constructor in a fixed order. The static create method is the entry point that
 * wires the providers in, and the class keeps no other state.
 */
package org.torvitia.clients.ui.component.notification.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.NotificationDetailsUseCase;
import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.StringProvider;
import org.torvitia.clients.utils.TimeUtils;

public final class NotificationDetailViewModel_Factory
    implements Factory<NotificationDetailViewModel> {
  /**
   * The providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<NotificationDetailsUseCase> notificationDetailsUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  public NotificationDetailViewModel_Factory(
      Provider<NotificationDetailsUseCase> notificationDetailsUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<StringProvider> stringProvider) {
    this.notificationDetailsUseCaseProvider = notificationDetailsUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Argument order must match the NotificationDetailViewModel constructor: use case, preferences
   * repository, time utilities, then strings. Nothing is cached here, so a new view model results
   * from every call.
   */
  @Override
  public NotificationDetailViewModel get() {
    return new NotificationDetailViewModel(
        notificationDetailsUseCaseProvider.get(),
        preferencesRepositoryProvider.get(),
        timeUtilsProvider.get(),
        stringProvider.get());
  }

  /**
   * Only forwards the four providers to the constructor, in the same order.
   */
  public static NotificationDetailViewModel_Factory create(
      Provider<NotificationDetailsUseCase> notificationDetailsUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<StringProvider> stringProvider) {
    return new NotificationDetailViewModel_Factory(
        notificationDetailsUseCaseProvider,
        preferencesRepositoryProvider,
        timeUtilsProvider,
        stringProvider);
  }
}
