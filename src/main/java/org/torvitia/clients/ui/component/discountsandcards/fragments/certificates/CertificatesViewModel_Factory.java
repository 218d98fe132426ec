/*
 * Builds CertificatesViewModel objects for Dagger. It resolves a CertificatesUseCase and a
 * StringProvider through their providers and passes them to the view model's constructor.
 */
package org.torvitia.clients.ui.component.discountsandcards.fragments.certificates;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.usecase.CertificatesUseCase;
import org.torvitia.clients.utils.StringProvider;

public final class CertificatesViewModel_Factory implements Factory<CertificatesViewModel> {
  /**
   * Holding providers delays creating the use case and string provider until get runs.
   */
  private final Provider<CertificatesUseCase> certificatesUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public CertificatesViewModel_Factory(Provider<CertificatesUseCase> certificatesUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.certificatesUseCaseProvider = certificatesUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CertificatesViewModel get() {
    // A new view model is built on each get call. Both providers are asked again in argument
    // order, use case first, so any sharing of dependencies comes from their bindings.
    return new CertificatesViewModel(certificatesUseCaseProvider.get(), stringProvider.get());
  }

  public static CertificatesViewModel_Factory create(
      Provider<CertificatesUseCase> certificatesUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new CertificatesViewModel_Factory(certificatesUseCaseProvider, stringProvider);
  }
}
