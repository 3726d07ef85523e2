package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new PlayerRepositoryImpl2 around the RemoteDataSource the provider yields
 * then.
 */
public final class PlayerRepositoryImpl2Factory implements d_2<PlayerRepositoryImpl2> {
  private final a<RemoteDataSource> sourceProvider;

  public PlayerRepositoryImpl2Factory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryImpl2Factory create(a<RemoteDataSource> sourceProvider) {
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
