/*
 * Dagger factory that builds a DataRepository from two providers, one for RemoteRepository and one
 * for DataMappers. The constructor and create only store the providers, and no dependency is
 * resolved until get is called.
 */
package org.torvitia.clients.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.torvitia.clients.data.remote.RemoteRepository;
import org.torvitia.clients.data.utils.DataMappers;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<DataMappers> dataMappersProvider;

  public DataRepository_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<DataMappers> dataMappersProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.dataMappersProvider = dataMappersProvider;
  }

  @Override
  public DataRepository get() {
    // Each call makes a new DataRepository and asks both providers again. Whether the dependencies
    // are shared depends on the providers.
    return new DataRepository(remoteRepositoryProvider.get(), dataMappersProvider.get());
  }

  public static DataRepository_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<DataMappers> dataMappersProvider) {
    return new DataRepository_Factory(remoteRepositoryProvider, dataMappersProvider);
  }
}
