/*
 * Supplies SearchRepositoryImpl objects. Construction waits until get(), which resolves a
 * RemoteDataSource from sourceProvider and passes it to provide; provide returns a new repository
 * each time and can also be used directly with an existing source.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImplFactory implements Factory<SearchRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public SearchRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SearchRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new SearchRepositoryImplFactory(sourceProvider);
  }

  public static SearchRepositoryImpl provide(RemoteDataSource source) {
    return new SearchRepositoryImpl(source);
  }

  @Override
  public SearchRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
