/*
 * Assembles PhoneAuthorizationUseCase objects from three injected dependencies: a DataRepository,
 * a CompositeDisposable and a SalonSelectionPermissionChecker. Each is held as a provider and
 * resolved only inside get, in the order listed. A new use case is built from them on every call.
 * create is a static form of the constructor that takes the same three providers in the same
 * order.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;

public final class PhoneAuthorizationUseCase_Factory implements Factory<PhoneAuthorizationUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Resolved last in get and passed as the third constructor argument.
   */
  private final Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider;

  public PhoneAuthorizationUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.salonSelectionPermissionCheckerProvider = salonSelectionPermissionCheckerProvider;
  }

  /**
   * Arguments follow the use case constructor's order: repository, then disposable, then checker,
   * each fetched fresh from its provider on this call.
   */
  @Override
  public PhoneAuthorizationUseCase get() {
    return new PhoneAuthorizationUseCase(
        dataRepositoryProvider.get(),
        compositeDisposableProvider.get(),
        salonSelectionPermissionCheckerProvider.get());
  }

  public static PhoneAuthorizationUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SalonSelectionPermissionChecker> salonSelectionPermissionCheckerProvider) {
    return new PhoneAuthorizationUseCase_Factory(
        dataRepositoryProvider,
        compositeDisposableProvider,
        salonSelectionPermissionCheckerProvider);
  }
}
