/*
 * Dagger factory that builds a new RemoteRepository on every get call. It asks the injected
 * provider for a ServiceGenerator at that moment, so whether repositories share one generator
 * depends on how that provider is bound.
 */
package org.torvitia.clients.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteRepository_Factory implements Factory<RemoteRepository> {
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public RemoteRepository_Factory(Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public RemoteRepository get() {
    return new RemoteRepository(serviceGeneratorProvider.get());
  }

  public static RemoteRepository_Factory create(
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    // create only wraps the provider; no ServiceGenerator is requested until get runs.
    return new RemoteRepository_Factory(serviceGeneratorProvider);
  }
}
