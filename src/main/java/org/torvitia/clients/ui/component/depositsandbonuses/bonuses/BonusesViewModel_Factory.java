/*
 * Builds BonusesViewModel objects for Dagger. It resolves a BonusesUseCase and a StringProvider
 * from their providers and passes both to the view model's constructor.
 */
package org.torvitia.clients.ui.component.depositsandbonuses.bonuses;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.BonusesUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class BonusesViewModel_Factory implements Factory<BonusesViewModel> {
  /**
   * Providers are kept instead of values, so nothing is resolved until get runs.
   */
  private final Provider<BonusesUseCase> bonusesUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public BonusesViewModel_Factory(Provider<BonusesUseCase> bonusesUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.bonusesUseCaseProvider = bonusesUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public BonusesViewModel get() {
    // Each get call queries both providers in argument order, use case first, and returns a new
    // view model. Whether the dependencies are shared depends on their bindings.
    return new BonusesViewModel(bonusesUseCaseProvider.get(), stringProvider.get());
  }

  public static BonusesViewModel_Factory create(Provider<BonusesUseCase> bonusesUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new BonusesViewModel_Factory(bonusesUseCaseProvider, stringProvider);
  }
}
