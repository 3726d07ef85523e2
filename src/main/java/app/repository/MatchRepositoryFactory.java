package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new MatchRepository from the current RemoteDataSource.
 */
public final class MatchRepositoryFactory implements d_2<MatchRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public MatchRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MatchRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new MatchRepositoryFactory(sourceProvider);
  }

  public static MatchRepository provide(RemoteDataSource source) {
    return new MatchRepository(source);
  }

  @Override
  public MatchRepository get() {
    return provide(sourceProvider.get());
  }
}
