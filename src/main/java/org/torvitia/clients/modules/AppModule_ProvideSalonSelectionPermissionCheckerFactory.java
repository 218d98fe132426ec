/*
 * Dagger factory that gets the SalonSelectionPermissionChecker from the stored AppModule. get
 * delegates to the static proxy, which calls provideSalonSelectionPermissionChecker and turns a
 * null return into a NullPointerException.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class AppModule_ProvideSalonSelectionPermissionCheckerFactory implements Factory<SalonSelectionPermissionChecker> {
  private final AppModule module;

  public AppModule_ProvideSalonSelectionPermissionCheckerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SalonSelectionPermissionChecker get() {
    // The module method runs on every call; any singleton behaviour comes from outside this class,
    // since nothing is stored here.
    return proxyProvideSalonSelectionPermissionChecker(module);
  }

  public static AppModule_ProvideSalonSelectionPermissionCheckerFactory create(AppModule module) {
    return new AppModule_ProvideSalonSelectionPermissionCheckerFactory(module);
  }

  public static SalonSelectionPermissionChecker proxyProvideSalonSelectionPermissionChecker(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSalonSelectionPermissionChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
