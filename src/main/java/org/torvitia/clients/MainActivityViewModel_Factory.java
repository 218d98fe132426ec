/*
 * Dagger factory that builds MainActivityViewModel from three providers: the salon use case, the
 * string provider and the token provider.
 */
package org.torvitia.clients;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.SalonActivityUseCase;
import org.torvitia.clients.utils.StringProvider;
import org.torvitia.clients.utils.TokenProvider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<SalonActivityUseCase> salonActivityUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<TokenProvider> tokenProvider;

  public MainActivityViewModel_Factory(
      Provider<SalonActivityUseCase> salonActivityUseCaseProvider,
      Provider<StringProvider> stringProvider, Provider<TokenProvider> tokenProvider) {
    this.salonActivityUseCaseProvider = salonActivityUseCaseProvider;
    this.stringProvider = stringProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call builds a new view model and pulls each dependency from its provider at that
    // moment. The argument order must match the view model's constructor.
    return new MainActivityViewModel(salonActivityUseCaseProvider.get(), stringProvider.get(), tokenProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; nothing is resolved until get is
   * called.
   */
  public static MainActivityViewModel_Factory create(
      Provider<SalonActivityUseCase> salonActivityUseCaseProvider,
      Provider<StringProvider> stringProvider, Provider<TokenProvider> tokenProvider) {
    return new MainActivityViewModel_Factory(salonActivityUseCaseProvider, stringProvider, tokenProvider);
  }
}
