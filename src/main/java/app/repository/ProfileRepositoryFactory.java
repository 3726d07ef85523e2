package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new ProfileRepository from the current RemoteDataSource.
 */
public final class ProfileRepositoryFactory implements d_2<ProfileRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public ProfileRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProfileRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new ProfileRepositoryFactory(sourceProvider);
  }

  public static ProfileRepository provide(RemoteDataSource source) {
    return new ProfileRepository(source);
  }

  @Override
  public ProfileRepository get() {
    return provide(sourceProvider.get());
  }
}
