/*
 * Dagger factory that builds a new DataMappers on every get call. It passes in the StringProvider
 * taken from the injected provider at that time, so sharing depends on that provider's binding.
 */
package org.torvitia.clients.data.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.utils.StringProvider;

public final class DataMappers_Factory implements Factory<DataMappers> {
  private final Provider<StringProvider> stringProvider;

  public DataMappers_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DataMappers get() {
    return new DataMappers(stringProvider.get());
  }

  public static DataMappers_Factory create(Provider<StringProvider> stringProvider) {
    return new DataMappers_Factory(stringProvider);
  }
}
