/*
 * Fills two fields of a DiscountsAndCardsTabsFragment: a SalonSelectionPermissionChecker and a
 * PreferencesRepository, each drawn from its own Dagger Provider. injectMembers resolves and
 * assigns them one after the other. The two static inject methods let a caller set either field
 * alone with a value it already has.
 */
package org.torvitia.clients.ui.component.discountsandcards;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class DiscountsAndCardsTabsFragment_MembersInjector implements MembersInjector<DiscountsAndCardsTabsFragment> {
  /**
   * Both dependencies are kept as providers, so neither is resolved until injectMembers is called.
   */
  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * The argument order, checker first and then repository, must match the order used by create and
   * by any caller building this injector by hand.
   */
  public DiscountsAndCardsTabsFragment_MembersInjector(
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<DiscountsAndCardsTabsFragment> create(
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscountsAndCardsTabsFragment_MembersInjector(salonSelectionPermissionCheckerProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(DiscountsAndCardsTabsFragment instance) {
    // The checker is resolved and set before the repository. If resolving the repository throws,
    // the fragment is left with its checker set but its repository field unchanged.
    injectSalonSelectionPermissionChecker(instance, salonSelectionPermissionCheckerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectSalonSelectionPermissionChecker(DiscountsAndCardsTabsFragment instance,
      SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
    // This is a bare field write with no null check, so a null argument is stored as null.
    instance.salonSelectionPermissionChecker = salonSelectionPermissionChecker;
  }

  public static void injectPreferencesRepository(DiscountsAndCardsTabsFragment instance,
      PreferencesRepository preferencesRepository) {
    // Like the checker, this field must be visible within this package for the direct assignment
    // to work.
    instance.preferencesRepository = preferencesRepository;
  }
}
