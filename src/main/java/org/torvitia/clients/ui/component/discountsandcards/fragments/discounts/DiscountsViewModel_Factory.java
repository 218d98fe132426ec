/*
 * Builds DiscountsViewModel objects by resolving a DiscountsUseCase and a StringProvider from
 * Dagger providers and passing them, in that order, to the constructor.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.discounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.DiscountsUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class DiscountsViewModel_Factory implements Factory<DiscountsViewModel> {
  /**
   * Only providers are kept, so no use case exists until a view model is requested.
   */
  private final Provider<DiscountsUseCase> discountsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public DiscountsViewModel_Factory(Provider<DiscountsUseCase> discountsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.discountsUseCaseProvider = discountsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DiscountsViewModel get() {
    // Every get call creates a new view model and queries both providers again. Whether the same
    // use case or string provider is reused depends on how each is bound.
    return new DiscountsViewModel(discountsUseCaseProvider.get(), stringProvider.get());
  }

  public static DiscountsViewModel_Factory create(
      Provider<DiscountsUseCase> discountsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new DiscountsViewModel_Factory(discountsUseCaseProvider, stringProvider);
  }
}
