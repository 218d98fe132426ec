/*
 * Fills the salonSelectionPermissionChecker field of a SalonListActivity. The instance made by
 * create keeps a Provider. injectMembers takes one checker from that Provider and hands it to the
 * static setter, which assigns the package-visible field directly.
 */
package org.torvitia.clients.SalonsList;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class SalonListActivity_MembersInjector implements MembersInjector<SalonListActivity> {
  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  public SalonListActivity_MembersInjector(
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider) {
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
  }

  public static MembersInjector<SalonListActivity> create(
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider) {
    return new SalonListActivity_MembersInjector(salonSelectionPermissionCheckerProvider);
  }

  @Override
  public void injectMembers(SalonListActivity instance) {
    // get is called on every injection, so whether activities share one checker depends on the
    // provider.
    injectSalonSelectionPermissionChecker(instance, salonSelectionPermissionCheckerProvider.get());
  }

  public static void injectSalonSelectionPermissionChecker(SalonListActivity instance,
      SalonSelectionPermissionChecker salonSelectionPermissionChecker) {
    instance.salonSelectionPermissionChecker = salonSelectionPermissionChecker;
  }
}
