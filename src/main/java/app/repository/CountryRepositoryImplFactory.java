package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new CountryRepositoryImpl around the RemoteDataSource the provider yields
 * then.
 */
public final class CountryRepositoryImplFactory implements d_2<CountryRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public CountryRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CountryRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
    return new CountryRepositoryImplFactory(sourceProvider);
  }

  public static CountryRepositoryImpl provide(RemoteDataSource source) {
    return new CountryRepositoryImpl(source);
  }

  @Override
  public CountryRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
