/*
 * Builds TicketsViewModel objects for Dagger from a TicketsUseCase and a StringProvider, both
 * resolved through providers and passed to the view model's constructor.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.tickets;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.TicketsUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  /**
   * Keeping providers means nothing is resolved when this factory is created.
   */
  private final Provider<TicketsUseCase> ticketsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public TicketsViewModel_Factory(Provider<TicketsUseCase> ticketsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.ticketsUseCaseProvider = ticketsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TicketsViewModel get() {
    // Each get call returns a new view model and queries both providers again, use case first.
    // Sharing of those dependencies is decided by their bindings.
    return new TicketsViewModel(ticketsUseCaseProvider.get(), stringProvider.get());
  }

  public static TicketsViewModel_Factory create(Provider<TicketsUseCase> ticketsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new TicketsViewModel_Factory(ticketsUseCaseProvider, stringProvider);
  }
}
