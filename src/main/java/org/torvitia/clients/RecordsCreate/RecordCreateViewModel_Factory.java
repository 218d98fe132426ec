/*
 * Builds a RecordCreateViewModel for Dagger from a reservation use case and a string provider.
 * Every get() asks both providers again and constructs a new view model, so any reuse depends on
 * the providers passed in, not on this class. create is a static shortcut to the constructor.
 */
package org.torvitia.clients.RecordsCreate;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.ReservationEmployeeUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class RecordCreateViewModel_Factory implements Factory<RecordCreateViewModel> {
  private final Provider<ReservationEmployeeUseCase> reservationEmployeeUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public RecordCreateViewModel_Factory(
      Provider<ReservationEmployeeUseCase> reservationEmployeeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.reservationEmployeeUseCaseProvider = reservationEmployeeUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RecordCreateViewModel get() {
    return new RecordCreateViewModel(
        reservationEmployeeUseCaseProvider.get(), stringProvider.get());
  }

  public static RecordCreateViewModel_Factory create(
      Provider<ReservationEmployeeUseCase> reservationEmployeeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new RecordCreateViewModel_Factory(reservationEmployeeUseCaseProvider, stringProvider);
  }
}
