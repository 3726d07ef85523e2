/*
 * Creates CountryRepositoryImpl objects from a RemoteDataSource. get() fetches the source from
 * sourceProvider and passes it to the static provide, which calls the constructor, so each get()
 * returns a new repository while any sharing of the source is up to its provider.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryRepositoryImplFactory implements Factory<CountryRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public CountryRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CountryRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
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
