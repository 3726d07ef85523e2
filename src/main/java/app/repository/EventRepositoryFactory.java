/*
 * Supplies a new EventRepository on each get(): the RemoteDataSource comes from sourceProvider,
 * and provide wraps it with the constructor. provide can also be called directly when a source is
 * already at hand.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public EventRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static EventRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
    return new EventRepositoryFactory(sourceProvider);
  }

  public static EventRepository provide(RemoteDataSource source) {
    return new EventRepository(source);
  }

  @Override
  public EventRepository get() {
    return provide(sourceProvider.get());
  }
}
