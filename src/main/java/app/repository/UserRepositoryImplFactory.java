package app.repository;

import app.data.repository.UserLocalDataSource;
import app.data.repository.UserRepository;

import g.c.d_2;

import k.a.a;

public final class UserRepositoryImplFactory implements d_2<UserRepositoryImpl> {
  private final a<UserRepository> sourceProvider;

  private final a<UserLocalDataSource> configProvider;

  public UserRepositoryImplFactory(a<UserRepository> sourceProvider,
      a<UserLocalDataSource> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  public static UserRepositoryImplFactory create(a<UserRepository> sourceProvider,
      a<UserLocalDataSource> configProvider) {
    return new UserRepositoryImplFactory(sourceProvider, configProvider);
  }

  /**
   * The argument order is fixed: the UserRepository goes first and the UserLocalDataSource second.
   */
  public static UserRepositoryImpl provide(UserRepository remoteDataSource,
      UserLocalDataSource repository) {
    return new UserRepositoryImpl(remoteDataSource, repository);
  }

  @Override
  public UserRepositoryImpl get() {
    // Both providers are resolved on every call, source before config, and a new
    // UserRepositoryImpl is built each time.
    return provide(sourceProvider.get(), configProvider.get());
  }
}
