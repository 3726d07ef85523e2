package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new EventRepositoryImpl around the RemoteDataSource the provider yields
 * then.
 */
public final class EventRepositoryImplFactory implements d_2<EventRepositoryImpl> {
  private final a<RemoteDataSource> sourceProvider;

  public EventRepositoryImplFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static EventRepositoryImplFactory create(a<RemoteDataSource> sourceProvider) {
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
