/*
 * Builds RecordDescriptionViewModel objects from two providers, a description use case and a
 * string provider, and resolves both anew at each get() call. The static create method only
 * forwards to the constructor.
 */
package org.torvitia.clients.ui.component.records.description;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.RecordDescriptionUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class RecordDescriptionViewModel_Factory
    implements Factory<RecordDescriptionViewModel> {
  private final Provider<RecordDescriptionUseCase> recordDescriptionUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public RecordDescriptionViewModel_Factory(
      Provider<RecordDescriptionUseCase> recordDescriptionUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.recordDescriptionUseCaseProvider = recordDescriptionUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Nothing is cached, so each call returns a distinct view model. Arguments go in constructor
   * order: use case first, then strings.
   */
  @Override
  public RecordDescriptionViewModel get() {
    return new RecordDescriptionViewModel(recordDescriptionUseCaseProvider.get(), stringProvider.get());
  }

  public static RecordDescriptionViewModel_Factory create(
      Provider<RecordDescriptionUseCase> recordDescriptionUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new RecordDescriptionViewModel_Factory(recordDescriptionUseCaseProvider, stringProvider);
  }
}
