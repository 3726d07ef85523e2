package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new EventRepository from the current RemoteDataSource.
 */
public final class EventRepositoryFactory implements d_2<EventRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public EventRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static EventRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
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
