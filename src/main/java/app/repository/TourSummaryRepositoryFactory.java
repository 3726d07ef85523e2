/*
 * Supplies TourSummaryRepository objects. Nothing is resolved until get(), which fetches a
 * RemoteDataSource from sourceProvider and passes it to provide; provide calls the constructor, so
 * every call produces a fresh repository.
 */
package app.repository;

import app.data.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourSummaryRepositoryFactory implements Factory<TourSummaryRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public TourSummaryRepositoryFactory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static TourSummaryRepositoryFactory create(Provider<RemoteDataSource> sourceProvider) {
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
