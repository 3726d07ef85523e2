/*
 * Creates ResultRepository instances. get() obtains a RemoteDataSource from sourceProvider and
 * hands it to provide, whose constructor call gives a fresh repository on every get(); create only
 * wraps the provider and resolves nothing yet.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultRepositoryFactory implements Factory<ResultRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public ResultRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ResultRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new ResultRepositoryFactory(sourceProvider);
  }

  public static ResultRepository provide(RemoteDataSource source) {
    return new ResultRepository(source);
  }

  @Override
  public ResultRepository get() {
    return provide(sourceProvider.get());
  }
}
