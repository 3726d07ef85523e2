/*
 * Supplies StandingsRepository instances. Each get() takes a RemoteDataSource from sourceProvider
 * and hands it to provide, whose constructor call means the repository is never reused between
 * calls, even where the source is.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandingsRepositoryFactory implements Factory<StandingsRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public StandingsRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static StandingsRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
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
