/*
 * Dagger factory that produces a PreferencesRepository by calling
 * AppModule.getPreferencesRepository on the module it was created with. Both get and the static
 * proxy go through one null check, which turns a null return into a NullPointerException carrying
 * the given message.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.torvitia.clients.utils.PreferencesRepository;

public final class AppModule_GetPreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final AppModule module;

  public AppModule_GetPreferencesRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferencesRepository get() {
    // Calls the module method on every get; this class caches nothing.
    return proxyGetPreferencesRepository(module);
  }

  public static AppModule_GetPreferencesRepositoryFactory create(AppModule module) {
    return new AppModule_GetPreferencesRepositoryFactory(module);
  }

  public static PreferencesRepository proxyGetPreferencesRepository(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getPreferencesRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
