/*
 * Builds SponsorRepository objects from a SponsorTracker. get() resolves the tracker from
 * sourceProvider and passes it to provide, which constructs a new repository around it on every
 * call.
 */
package app.repository;

import app.data.repository.SponsorTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SponsorRepositoryFactory implements Factory<SponsorRepository> {
  private final Provider<SponsorTracker> sourceProvider;

  public SponsorRepositoryFactory(Provider<SponsorTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SponsorRepositoryFactory create(Provider<SponsorTracker> sourceProvider) {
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
