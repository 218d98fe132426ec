/*
 * Creates a new PhoneAuthorizationViewModel on each get call. It pulls a PhoneAuthorizationUseCase
 * and a StringProvider from their providers, in that order, and passes them to the constructor.
 */
package org.torvitia.clients.ui.component.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.PhoneAuthorizationUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class PhoneAuthorizationViewModel_Factory implements Factory<PhoneAuthorizationViewModel> {
  private final Provider<PhoneAuthorizationUseCase> phoneAuthorizationUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public PhoneAuthorizationViewModel_Factory(Provider<PhoneAuthorizationUseCase> phoneAuthorizationUseCaseProvider, Provider<StringProvider> stringProvider) {
    this.phoneAuthorizationUseCaseProvider = phoneAuthorizationUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PhoneAuthorizationViewModel get() {
    // Whether repeated calls share the use case or string source depends on how those providers
    // are bound, not on this class.
    return new PhoneAuthorizationViewModel(phoneAuthorizationUseCaseProvider.get(), stringProvider.get());
  }

  public static PhoneAuthorizationViewModel_Factory create(Provider<PhoneAuthorizationUseCase> phoneAuthorizationUseCaseProvider, Provider<StringProvider> stringProvider) {
    return new PhoneAuthorizationViewModel_Factory(phoneAuthorizationUseCaseProvider, stringProvider);
  }
}
