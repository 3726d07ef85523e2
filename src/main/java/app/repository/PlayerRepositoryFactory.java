package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new PlayerRepository from the current RemoteDataSource.
 */
public final class PlayerRepositoryFactory implements d_2<PlayerRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public PlayerRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new PlayerRepositoryFactory(sourceProvider);
  }

  public static PlayerRepository provide(RemoteDataSource source) {
    return new PlayerRepository(source);
  }

  @Override
  public PlayerRepository get() {
    return provide(sourceProvider.get());
  }
}
