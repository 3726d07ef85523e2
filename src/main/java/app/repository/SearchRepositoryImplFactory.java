package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new SearchRepositoryImpl around the RemoteDataSource the provider yields
 * then.
 */
public final class SearchRepositoryImplFactory implements d_2<SearchRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public SearchRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SearchRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
