package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new PlayerStatsRepositoryImpl around the RemoteDataSource the provider
 * yields at that moment.
 */
public final class PlayerStatsRepositoryImplFactory implements d_2<PlayerStatsRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public PlayerStatsRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerStatsRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
