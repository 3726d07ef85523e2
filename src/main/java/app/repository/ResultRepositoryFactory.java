package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new ResultRepository from the current RemoteDataSource.
 */
public final class ResultRepositoryFactory implements d_2<ResultRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public ResultRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ResultRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new ResultRepositoryFactory(sourceProvider);
  }

  public static ResultRepository provide(RemoteDataSource source) {
    return new ResultRepository(source);
  }

  @Override
  public ResultRepository get() {
    return provide(sourceProvider.get());
  }
}
