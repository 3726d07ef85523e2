package app.repository;

import app.data.repository.SponsorTracker;

import g.c.d_2;

import k.a.a;

/**
 * Depends on SponsorTracker, not RemoteDataSource. Every get() builds a new SponsorRepository.
 */
public final class SponsorRepositoryFactory implements d_2<SponsorRepository> {
  private final a<SponsorTracker> sourceProvider;

  public SponsorRepositoryFactory(a<SponsorTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SponsorRepositoryFactory create(a<SponsorTracker> sourceProvider) {
    return new SponsorRepositoryFactory(sourceProvider);
  }

  public static SponsorRepository provide(SponsorTracker tracker) {
    return new SponsorRepository(tracker);
  }

  @Override
  public SponsorRepository get() {
    return provide(sourceProvider.get());
  }
}
