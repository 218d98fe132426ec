/*
 * Sets three fields on a RecordsListFragment: a view-model factory, a salon-selection permission
 * checker and a preferences repository. injectMembers resolves each provider once per call and
 * passes the result to the matching static setter, which assigns the fragment field directly. Each
 * setter can also be called alone to set one field without a provider.
 */
package org.torvitia.clients.ui.component.records.list;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class RecordsListFragment_MembersInjector
    implements MembersInjector<RecordsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  private final Provider<PreferencesRepository> prefercencesRepositoryProvider;

  /**
   * Keeps the three providers unresolved, so nothing is fetched until injectMembers runs.
   */
  public RecordsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> prefercencesRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
    this.prefercencesRepositoryProvider = prefercencesRepositoryProvider;
  }

  public static MembersInjector<RecordsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> prefercencesRepositoryProvider) {
    return new RecordsListFragment_MembersInjector(
        viewModelFactoryProvider,
        salonSelectionPermissionCheckerProvider,
        prefercencesRepositoryProvider);
  }

  /**
   * Fields are set in the order factory, checker, repository. Providers are queried on every call,
   * so a second injection of the same fragment replaces all three fields.
   */
  @Override
  public void injectMembers(RecordsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSalonSelectionPermissionChecker(instance, salonSelectionPermissionCheckerProvider.get());
    injectPrefercencesRepository(instance, prefercencesRepositoryProvider.get());
  }

  /**
   * Direct assignment requires the fragment field to be non-private and visible from this shared
   * package.
   */
  public static void injectViewModelFactory(
      RecordsListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the checker as given and replaces any earlier one.
   */
  public static void injectSalonSelectionPermissionChecker(
      RecordsListFragment instance,
      SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
    instance.salonSelectionPermissionChecker = salonSelectionPermissionChecker;
  }

  /**
   * No null check is made, so a null repository is stored unchanged.
   */
  public static void injectPrefercencesRepository(
      RecordsListFragment instance, PreferencesRepository prefercencesRepository) {
    instance.prefercencesRepository = prefercencesRepository;
  }
}
