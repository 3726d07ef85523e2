package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new TeamRepository from the current RemoteDataSource.
 */
public final class TeamRepositoryFactory implements d_2<TeamRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public TeamRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static TeamRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new TeamRepositoryFactory(sourceProvider);
  }

  public static TeamRepository provide(RemoteDataSource source) {
    return new TeamRepository(source);
  }

  @Override
  public TeamRepository get() {
    return provide(sourceProvider.get());
  }
}
