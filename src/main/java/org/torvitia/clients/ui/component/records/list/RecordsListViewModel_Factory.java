/*
 * Creates RecordsListViewModel objects by resolving a records-list use-case provider and a string
 * provider each time get() is called. The static create method only forwards both providers to the
 * constructor.
 */
package org.torvitia.clients.ui.component.records.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.RecordsListUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class RecordsListViewModel_Factory implements Factory<RecordsListViewModel> {
  private final Provider<RecordsListUseCase> recordsListUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public RecordsListViewModel_Factory(
      Provider<RecordsListUseCase> recordsListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.recordsListUseCaseProvider = recordsListUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Nothing is cached, so each call yields a separate view model. Arguments follow the
   * constructor's order: use case, then strings.
   */
  @Override
  public RecordsListViewModel get() {
    return new RecordsListViewModel(recordsListUseCaseProvider.get(), stringProvider.get());
  }

  public static RecordsListViewModel_Factory create(
      Provider<RecordsListUseCase> recordsListUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new RecordsListViewModel_Factory(recordsListUseCaseProvider, stringProvider);
  }
}
