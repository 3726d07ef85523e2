package app.repository;

import app.data.repository.RemoteDataSource;

import g.c.d_2;

import k.a.a;

/**
 * Every get() builds a new TourSummaryRepository. Instances share a source only if the provider
 * returns the same one.
 */
public final class TourSummaryRepositoryFactory implements d_2<TourSummaryRepository> {
  private final a<RemoteDataSource> sourceProvider;

  public TourSummaryRepositoryFactory(a<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static TourSummaryRepositoryFactory create(a<RemoteDataSource> sourceProvider) {
    return new TourSummaryRepositoryFactory(sourceProvider);
  }

  public static TourSummaryRepository provide(RemoteDataSource source) {
    return new TourSummaryRepository(source);
  }

  @Override
  public TourSummaryRepository get() {
    return provide(sourceProvider.get());
  }
}
