package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new RoundRepositoryImpl around whatever RemoteDataSource the provider
 * yields at that moment.
 */
public final class RoundRepositoryImplFactory implements d_2<RoundRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public RoundRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RoundRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
