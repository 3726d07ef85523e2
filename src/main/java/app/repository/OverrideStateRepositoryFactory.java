/*
 * Builds an OverrideStateRepository over a RemoteDataSource. get() pulls the source from
 * sourceProvider and calls provide, which runs the constructor; every call thus gives a distinct
 * repository, while sharing of the source depends on its provider.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverrideStateRepositoryFactory implements Factory<OverrideStateRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public OverrideStateRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static OverrideStateRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new OverrideStateRepositoryFactory(sourceProvider);
  }

  public static OverrideStateRepository provide(RemoteDataSource source) {
    return new OverrideStateRepository(source);
  }

  @Override
  public OverrideStateRepository get() {
    return provide(sourceProvider.get());
  }
}
