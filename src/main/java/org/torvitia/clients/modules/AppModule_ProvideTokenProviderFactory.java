package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.TokenProvider;

/**
 * Dagger factory for TokenProvider that depends on a PreferencesRepository. On each get it first
 * resolves the repository through the injected Provider, then passes it to
 * AppModule.provideTokenProvider. The static proxy rejects a null result with a
 * NullPointerException, so the token provider is always the object the repository provider
 * returns.
 */
public final class AppModule_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  private final AppModule module;

  /**
   * A Provider rather than an instance, so the repository is resolved when get runs, not when this
   * factory is created.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AppModule_ProvideTokenProviderFactory(
      AppModule module, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public TokenProvider get() {
    // The repository is fetched before the module method runs, and the module returns that same
    // object as the TokenProvider.
    return proxyProvideTokenProvider(module, preferencesRepositoryProvider.get());
  }

  public static AppModule_ProvideTokenProviderFactory create(
      AppModule module, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AppModule_ProvideTokenProviderFactory(module, preferencesRepositoryProvider);
  }

  public static TokenProvider proxyProvideTokenProvider(
      AppModule instance, PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNull(
        instance.provideTokenProvider(preferencesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
