/*
 * Dagger factory that builds a new ServiceGenerator on every get call. It passes in the Retrofit
 * Converter.Factory taken from the injected provider at that moment, so whether generators share
 * one converter depends on that provider's binding.
 */
package org.torvitia.clients.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ServiceGenerator_Factory implements Factory<ServiceGenerator> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  public ServiceGenerator_Factory(Provider<Converter.Factory> converterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ServiceGenerator get() {
    return new ServiceGenerator(converterFactoryProvider.get());
  }

  public static ServiceGenerator_Factory create(
      Provider<Converter.Factory> converterFactoryProvider) {
    // create stores the provider without calling it; the converter is first requested when get
    // runs.
    return new ServiceGenerator_Factory(converterFactoryProvider);
  }
}
