package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new StandingsRepository around the RemoteDataSource the provider yields
 * then.
 */
public final class StandingsRepositoryFactory implements d_2<StandingsRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public StandingsRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static StandingsRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new StandingsRepositoryFactory(sourceProvider);
  }

  public static StandingsRepository provide(RemoteDataSource source) {
    return new StandingsRepository(source);
  }

  @Override
  public StandingsRepository get() {
    return provide(sourceProvider.get());
  }
}
