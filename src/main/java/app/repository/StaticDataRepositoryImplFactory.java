package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new StaticDataRepositoryImpl, so objects bound from it elsewhere are
 * distinct per call.
 */
public final class StaticDataRepositoryImplFactory implements d_2<StaticDataRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public StaticDataRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static StaticDataRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
