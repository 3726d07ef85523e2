package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new SlugRepositoryImpl around the RemoteDataSource the provider yields
 * then.
 */
public final class SlugRepositoryImplFactory implements d_2<SlugRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public SlugRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SlugRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
