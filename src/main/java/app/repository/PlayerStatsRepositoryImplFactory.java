/*
 * Builds PlayerStatsRepositoryImpl instances over a RemoteDataSource. get() fetches the source
 * through sourceProvider, then provide constructs the repository with it; because of that
 * constructor call each get() yields a new object, and provide works without a factory instance.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerStatsRepositoryImplFactory implements Factory<PlayerStatsRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public PlayerStatsRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerStatsRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new PlayerStatsRepositoryImplFactory(sourceProvider);
  }

  public static PlayerStatsRepositoryImpl provide(RemoteDataSource source) {
    return new PlayerStatsRepositoryImpl(source);
  }

  @Override
  public PlayerStatsRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
