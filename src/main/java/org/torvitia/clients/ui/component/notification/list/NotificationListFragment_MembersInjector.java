/*
 * Sets three fields on a NotificationListFragment: a view-model factory, a salon-selection
 * permission checker and a preferences repository. injectMembers resolves each provider once per
 * call and passes the value to a matching static setter, which assigns the fragment field
 * directly. The setters can also be called alone to set a single field without going through a
 * provider.
 */
package org.torvitia.clients.ui.component.notification.list;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class NotificationListFragment_MembersInjector
    implements MembersInjector<NotificationListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  private final Provider<PreferencesRepository> prefercencesRepositoryProvider;

  /**
   * Keeps the three providers unresolved, so nothing is fetched until injectMembers runs.
   */
  public NotificationListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> prefercencesRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
    this.prefercencesRepositoryProvider = prefercencesRepositoryProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> prefercencesRepositoryProvider) {
    return new NotificationListFragment_MembersInjector(
        viewModelFactoryProvider,
        salonSelectionPermissionCheckerProvider,
        prefercencesRepositoryProvider);
  }

  /**
   * Fields are set in the order factory, checker, repository. Each provider is asked for a value
   * on every call, so injecting the same fragment twice replaces all three fields.
   */
  @Override
  public void injectMembers(NotificationListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSalonSelectionPermissionChecker(instance, salonSelectionPermissionCheckerProvider.get());
    injectPrefercencesRepository(instance, prefercencesRepositoryProvider.get());
  }

  /**
   * Writing the field directly requires it to be non-private and visible from this package, which
   * both classes share.
   */
  public static void injectViewModelFactory(
      NotificationListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the checker as given and overwrites any earlier value.
   */
  public static void injectSalonSelectionPermissionChecker(
      NotificationListFragment instance,
      SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
    instance.salonSelectionPermissionChecker = salonSelectionPermissionChecker;
  }

  /**
   * No null check is made, so a null repository is stored as is.
   */
  public static void injectPrefercencesRepository(
      NotificationListFragment instance, PreferencesRepository prefercencesRepository) {
    instance.prefercencesRepository = prefercencesRepository;
  }
}
