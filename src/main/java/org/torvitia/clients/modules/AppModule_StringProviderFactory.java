/*
 * Hands a StringProvider to the dependency graph. get() and the static proxyStringProvider both
 * call the AppModule's stringProvider() and keep no instance, so each get() asks the module again.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.torvitia.clients.utils.StringProvider;

public final class AppModule_StringProviderFactory implements Factory<StringProvider> {
  private final AppModule module;

  public AppModule_StringProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StringProvider get() {
    return proxyStringProvider(module);
  }

  public static AppModule_StringProviderFactory create(AppModule module) {
    return new AppModule_StringProviderFactory(module);
  }

  /**
   * A null result throws here instead of reaching the caller.
   */
  public static StringProvider proxyStringProvider(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.stringProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
