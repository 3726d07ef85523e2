/*
 * Produces MatchRepository objects. get() resolves a RemoteDataSource through sourceProvider and
 * hands it to provide, whose constructor call gives a separate repository per get(), even when the
 * provider returns the same source.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchRepositoryFactory implements Factory<MatchRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public MatchRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MatchRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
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
