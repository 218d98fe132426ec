/*
 * Supplies a DepositsAndBonusesTabsFragment with its SalonSelectionPermissionChecker and
 * PreferencesRepository. injectMembers takes one value from each stored provider and writes it
 * into the fragment's matching field through the static inject methods. Those methods can also be
 * called on their own with ready values.
 */
package org.torvitia.clients.ui.component.depositsandbonuses;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class DepositsAndBonusesTabsFragment_MembersInjector implements MembersInjector<DepositsAndBonusesTabsFragment> {
  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DepositsAndBonusesTabsFragment_MembersInjector(Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<DepositsAndBonusesTabsFragment> create(Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DepositsAndBonusesTabsFragment_MembersInjector(salonSelectionPermissionCheckerProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(DepositsAndBonusesTabsFragment instance) {
    // The checker is fetched and set before the repository. Each get happens once per injection,
    // so injecting the same fragment again replaces both fields with whatever the providers return
    // then.
    injectSalonSelectionPermissionChecker(instance, salonSelectionPermissionCheckerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectSalonSelectionPermissionChecker(DepositsAndBonusesTabsFragment instance, SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
    // This is a plain field assignment, so the fragment's field must be accessible within this
    // package, and a null argument is stored as is.
    instance.salonSelectionPermissionChecker = salonSelectionPermissionChecker;
  }

  public static void injectPreferencesRepository(DepositsAndBonusesTabsFragment instance, PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
