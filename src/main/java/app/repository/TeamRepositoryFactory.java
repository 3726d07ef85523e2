/*
 * Builds TeamRepository instances over a RemoteDataSource. get() resolves the source and passes it
 * to the static provide, which constructs a new TeamRepository, so each get() yields its own
 * object.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamRepositoryFactory implements Factory<TeamRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public TeamRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static TeamRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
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
