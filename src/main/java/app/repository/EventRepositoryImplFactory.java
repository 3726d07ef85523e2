/*
 * Creates an EventRepositoryImpl around a RemoteDataSource. Each get() asks sourceProvider for the
 * source and calls provide, which constructs a fresh instance, so two calls never share one
 * repository object.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepositoryImplFactory implements Factory<EventRepositoryImpl> {
  private final Provider<RemoteDataSource> sourceProvider;

  public EventRepositoryImplFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static EventRepositoryImplFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new EventRepositoryImplFactory(sourceProvider);
  }

  public static EventRepositoryImpl provide(RemoteDataSource source) {
    return new EventRepositoryImpl(source);
  }

  @Override
  public EventRepositoryImpl get() {
    return provide(sourceProvider.get());
  }
}
