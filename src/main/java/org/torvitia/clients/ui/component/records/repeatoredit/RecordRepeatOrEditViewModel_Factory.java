/*
 * Creates a new RecordRepeatOrEditViewModel on every get call, pulling a RecordRepeatOrEditUseCase
 * from the stored provider each time. The static create method is only a shorthand for the
 * constructor.
 */
package org.torvitia.clients.ui.component.records.repeatoredit;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.RecordRepeatOrEditUseCase;

public final class RecordRepeatOrEditViewModel_Factory implements Factory<RecordRepeatOrEditViewModel> {
  private final Provider<RecordRepeatOrEditUseCase> recordRepeatOrEditUseCaseProvider;

  public RecordRepeatOrEditViewModel_Factory(Provider<RecordRepeatOrEditUseCase> recordRepeatOrEditUseCaseProvider) {  
    this.recordRepeatOrEditUseCaseProvider = recordRepeatOrEditUseCaseProvider;
  }

  /**
   * Whether the use case is shared or new for each call is decided by the provider's scope, not by
   * this method.
   */
  @Override
  public RecordRepeatOrEditViewModel get() {  
    return new RecordRepeatOrEditViewModel(recordRepeatOrEditUseCaseProvider.get());
  }

  public static RecordRepeatOrEditViewModel_Factory create(Provider<RecordRepeatOrEditUseCase> recordRepeatOrEditUseCaseProvider) {  
    return new RecordRepeatOrEditViewModel_Factory(recordRepeatOrEditUseCaseProvider);
  }
}
