/*
 * Creates SlugRepositoryImpl instances around a RemoteDataSource. get() resolves the source
 * through sourceProvider, then provide constructs the repository, giving a new object per call;
 * create merely wraps the provider.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlugRepositoryImplFactory implements Factory<SlugRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public SlugRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SlugRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new SlugRepositoryImplFactory(sourceProvider);
  }

  public static SlugRepositoryImpl provide(RemoteDataSource source) {
    return new SlugRepositoryImpl(source);
  }

  @Override
  public SlugRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
