/*
 * Supplies a StandingsRepository as StandingSource. get() fetches the repository from its provider
 * and hands it to provideStandingSource, which invokes bindGalleryRepository on the module and
 * returns that same object.
 */
package app.di;

import app.repository.StandingSource;
import app.repository.StandingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleStandingSourceFactory implements Factory<StandingSource> {
  private final BindingModule module;

  private final Provider<StandingsRepository> providerProvider;

  public ModuleStandingSourceFactory(BindingModule module, Provider<StandingsRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public StandingSource get() {
    return provideStandingSource(module, providerProvider.get());
  }

  /**
   * Stores the module and provider; no repository is obtained until get() runs.
   */
  public static ModuleStandingSourceFactory create(BindingModule module,
      Provider<StandingsRepository> provider) {
    return new ModuleStandingSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindGalleryRepository(StandingsRepository)} and returns the given instance.
   */
  public static StandingSource provideStandingSource(BindingModule instance, StandingsRepository r) {
    // Its result is not used and it precedes the null check, so a null repository reaches the
    // module before NullPointerException is raised.
    instance.bindGalleryRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (StandingSource) r;
  }
}
