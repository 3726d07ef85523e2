/*
 * Creates RoundRepositoryImpl instances. get() takes a RemoteDataSource from sourceProvider and
 * passes it to provide, which calls the constructor, so each call returns a separate
 * RoundRepositoryImpl even if the source is shared.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundRepositoryImplFactory implements Factory<RoundRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public RoundRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RoundRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new RoundRepositoryImplFactory(sourceProvider);
  }

  public static RoundRepositoryImpl provide(RemoteDataSource source) {
    return new RoundRepositoryImpl(source);
  }

  @Override
  public RoundRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
