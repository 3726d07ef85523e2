/*
 * Builds RoundRepository objects from a RemoteDataSource. The source is resolved only when get()
 * runs, not in create or the constructor, and provide then constructs a new repository with it.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundRepositoryFactory implements Factory<RoundRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public RoundRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RoundRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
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
