package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new PlayerRepositoryImpl around the RemoteDataSource the provider yields
 * then.
 */
public final class PlayerRepositoryImplFactory implements d_2<PlayerRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public PlayerRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
