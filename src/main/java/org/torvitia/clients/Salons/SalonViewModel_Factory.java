/*
 * Dagger factory for SalonViewModel. It stores providers for the use case, the salon selection
 * permission checker, the string provider and the preferences repository. Each get call draws one
 * instance from every provider and passes them to the SalonViewModel constructor in that order.
 * Whether those instances are shared between view models depends on how each provider is bound.
 */
package org.torvitia.clients.Salons;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.SalonActivityUseCase;
import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;
import org.torvitia.clients.utils.StringProvider;

public final class SalonViewModel_Factory implements Factory<SalonViewModel> {
  private final Provider<SalonActivityUseCase> salonActivityUseCaseProvider;

  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Supplies the PreferencesRepository that goes to the constructor as its fourth argument.
   */
  private final Provider<PreferencesRepository> tokenProvider;

  public SalonViewModel_Factory(Provider<SalonActivityUseCase> salonActivityUseCaseProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<StringProvider> stringProvider, Provider<PreferencesRepository> tokenProvider) {
    this.salonActivityUseCaseProvider = salonActivityUseCaseProvider;
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
    this.stringProvider = stringProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public SalonViewModel get() {
    // Builds a new SalonViewModel on every call; keeping one per fragment is left to the
    // ViewModelProvider that calls it.
    return new SalonViewModel(salonActivityUseCaseProvider.get(), salonSelectionPermissionCheckerProvider.get(), stringProvider.get(), tokenProvider.get());
  }

  public static SalonViewModel_Factory create(
      Provider<SalonActivityUseCase> salonActivityUseCaseProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider,
      Provider<StringProvider> stringProvider, Provider<PreferencesRepository> tokenProvider) {
    return new SalonViewModel_Factory(salonActivityUseCaseProvider, salonSelectionPermissionCheckerProvider, stringProvider, tokenProvider);
  }
}
