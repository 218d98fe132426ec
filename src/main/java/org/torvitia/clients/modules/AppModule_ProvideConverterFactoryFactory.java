/*
 * Dagger factory that obtains the Retrofit Converter.Factory from the stored AppModule on each
 * get. The static proxy performs the call and rejects a null result with a NullPointerException,
 * so injected sites never receive null.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class AppModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final AppModule module;

  public AppModule_ProvideConverterFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    // No caching here, so every get returns whatever the module builds on that call.
    return proxyProvideConverterFactory(module);
  }

  public static AppModule_ProvideConverterFactoryFactory create(AppModule module) {
    return new AppModule_ProvideConverterFactoryFactory(module);
  }

  public static Converter.Factory proxyProvideConverterFactory(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
