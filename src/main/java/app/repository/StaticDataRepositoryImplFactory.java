/*
 * Creates StaticDataRepositoryImpl objects from a RemoteDataSource. get() asks sourceProvider for
 * the source, and provide constructs a new repository with it on each call; ServiceBindingFactory
 * takes this implementation type from its own provider and exposes it as TourDetailRepository.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticDataRepositoryImplFactory implements Factory<StaticDataRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public StaticDataRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static StaticDataRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new StaticDataRepositoryImplFactory(sourceProvider);
  }

  public static StaticDataRepositoryImpl provide(RemoteDataSource source) {
    return new StaticDataRepositoryImpl(source);
  }

  @Override
  public StaticDataRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
