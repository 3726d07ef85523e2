/*
 * Supplies ProfileRepository objects built on a RemoteDataSource. Each get() resolves the source
 * from sourceProvider and passes it to provide, which returns a newly constructed repository
 * rather than a cached one.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public ProfileRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProfileRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new ProfileRepositoryFactory(sourceProvider);
  }

  public static ProfileRepository provide(RemoteDataSource source) {
    return new ProfileRepository(source);
  }

  @Override
  public ProfileRepository get() {
    return provide(sourceProvider.get());
  }
}
