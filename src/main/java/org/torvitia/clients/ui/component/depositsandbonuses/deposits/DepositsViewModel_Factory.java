/*
 * Builds DepositsViewModel objects by resolving a DepositsUseCase and a StringProvider from Dagger
 * providers and handing them to the constructor.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.deposits;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.DepositsUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class DepositsViewModel_Factory implements Factory<DepositsViewModel> {
  /**
   * Only the provider is stored, which delays creating the use case until a view model is
   * requested.
   */
  private final Provider<DepositsUseCase> depositsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public DepositsViewModel_Factory(Provider<DepositsUseCase> depositsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.depositsUseCaseProvider = depositsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DepositsViewModel get() {
    // Every get call builds a new view model and asks both providers again, use case before string
    // provider. Whether those dependencies are reused depends on their bindings.
    return new DepositsViewModel(depositsUseCaseProvider.get(), stringProvider.get());
  }

  public static DepositsViewModel_Factory create(Provider<DepositsUseCase> depositsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new DepositsViewModel_Factory(depositsUseCaseProvider, stringProvider);
  }
}
