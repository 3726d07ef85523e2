/*
 * Builds a UserRepositoryImpl from a UserRepository and a UserLocalDataSource. get() resolves
 * sourceProvider first, then configProvider, and passes both to provide, which calls the
 * constructor, so each get() yields a new instance while any sharing of the two inputs is up to
 * their providers.
 */
package app.repository;

import app.data.repository.UserLocalDataSource;
import app.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImplFactory implements Factory<UserRepositoryImpl> {
  private final Provider<UserRepository> sourceProvider;

  private final Provider<UserLocalDataSource> configProvider;

  public UserRepositoryImplFactory(Provider<UserRepository> sourceProvider,
      Provider<UserLocalDataSource> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  public static UserRepositoryImplFactory create(Provider<UserRepository> sourceProvider,
      Provider<UserLocalDataSource> configProvider) {
    return new UserRepositoryImplFactory(sourceProvider, configProvider);
  }

  public static UserRepositoryImpl provide(UserRepository remoteDataSource,
      UserLocalDataSource repository) {
    // The UserRepository goes first and the UserLocalDataSource second, the same order in which
    // get() resolves their providers.
    return new UserRepositoryImpl(remoteDataSource, repository);
  }

  @Override
  public UserRepositoryImpl get() {
    return provide(sourceProvider.get(), configProvider.get());
  }
}
