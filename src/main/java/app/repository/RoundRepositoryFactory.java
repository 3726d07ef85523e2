package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new RoundRepository from the current RemoteDataSource.
 */
public final class RoundRepositoryFactory implements d_2<RoundRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public RoundRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RoundRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new RoundRepositoryFactory(sourceProvider);
  }

  public static RoundRepository provide(RemoteDataSource source) {
    return new RoundRepository(source);
  }

  @Override
  public RoundRepository get() {
    return provide(sourceProvider.get());
  }
}
