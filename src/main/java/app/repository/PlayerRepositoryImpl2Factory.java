/*
 * Creates PlayerRepositoryImpl2 objects from a RemoteDataSource; it takes the same input as
 * PlayerRepositoryImplFactory but builds the separate PlayerRepositoryImpl2 type. get() resolves
 * the source, and provide constructs a new instance per call.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerRepositoryImpl2Factory implements Factory<PlayerRepositoryImpl2> {
  private final Provider<RemoteDataSource> sourceProvider;

  public PlayerRepositoryImpl2Factory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryImpl2Factory create(Provider<RemoteDataSource> sourceProvider) {
    return new PlayerRepositoryImpl2Factory(sourceProvider);
  }

  public static PlayerRepositoryImpl2 provide(RemoteDataSource source) {
    return new PlayerRepositoryImpl2(source);
  }

  @Override
  public PlayerRepositoryImpl2 get() {
    return provide(sourceProvider.get());
  }
}
