package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new OverrideStateRepository. Each instance holds the RemoteDataSource the
 * provider yields at that moment.
 */
public final class OverrideStateRepositoryFactory implements d_2<OverrideStateRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public OverrideStateRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static OverrideStateRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new OverrideStateRepositoryFactory(sourceProvider);
  }

  public static OverrideStateRepository provide(RemoteDataSource source) {
    return new OverrideStateRepository(source);
  }

  @Override
  public OverrideStateRepository get() {
    return provide(sourceProvider.get());
  }
}
