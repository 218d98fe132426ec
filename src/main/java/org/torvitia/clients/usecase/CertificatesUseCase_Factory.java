/*
 * Hands out CertificatesUseCase objects. The constructor and the static create only store the two
 * providers. get resolves the DataRepository provider, then the CompositeDisposable provider, and
 * constructs the use case from both.
 */
package org.torvitia.clients.usecase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.torvitia.clients.data.DataRepository;

public final class CertificatesUseCase_Factory implements Factory<CertificatesUseCase> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CertificatesUseCase_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Every call constructs a new CertificatesUseCase; any sharing of the repository or disposable
   * between calls comes from the providers.
   */
  @Override
  public CertificatesUseCase get() {
    return new CertificatesUseCase(dataRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static CertificatesUseCase_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CertificatesUseCase_Factory(dataRepositoryProvider, compositeDisposableProvider);
  }
}
