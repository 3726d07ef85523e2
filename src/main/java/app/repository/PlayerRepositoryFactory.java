/*
 * Supplies PlayerRepository instances: each get() takes a RemoteDataSource from sourceProvider and
 * passes it to provide, which constructs a new PlayerRepository around it. Callers that already
 * hold a source can use provide directly.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerRepositoryFactory implements Factory<PlayerRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public PlayerRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlayerRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new PlayerRepositoryFactory(sourceProvider);
  }

  public static PlayerRepository provide(RemoteDataSource source) {
    return new PlayerRepository(source);
  }

  @Override
  public PlayerRepository get() {
    return provide(sourceProvider.get());
  }
}
