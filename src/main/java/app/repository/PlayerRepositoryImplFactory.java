/*
 * Creates PlayerRepositoryImpl objects. get() asks sourceProvider for a RemoteDataSource and
 * passes it to the static provide, which calls the constructor, so no two get() calls return the
 * same repository.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerRepositoryImplFactory implements Factory<PlayerRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public PlayerRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new PlayerRepositoryImplFactory(sourceProvider);
  }

  public static PlayerRepositoryImpl provide(RemoteDataSource source) {
    return new PlayerRepositoryImpl(source);
  }

  @Override
  public PlayerRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
