/*
 * Presents a SponsorRepository as SponsorSource. Each get() takes a repository from the provider
 * and forwards it to provideSponsorSource, which calls the module's bindFavouriteRepository and
 * then returns the repository unchanged.
 */
package app.di;

import app.repository.SponsorSource;
import app.repository.SponsorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSponsorSourceFactory implements Factory<SponsorSource> {
  private final BindingModule module;

  private final Provider<SponsorRepository> providerProvider;

  public ModuleSponsorSourceFactory(BindingModule module, Provider<SponsorRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SponsorSource get() {
    return provideSponsorSource(module, providerProvider.get());
  }

  /**
   * Keeps its arguments only; the provider is untouched until get() is called.
   */
  public static ModuleSponsorSourceFactory create(BindingModule module,
      Provider<SponsorRepository> provider) {
    return new ModuleSponsorSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindFavouriteRepository(SponsorRepository)} and returns the given instance.
   */
  public static SponsorSource provideSponsorSource(BindingModule instance, SponsorRepository r) {
    // Runs before the null check and its return value is dropped, so a null repository is passed
    // to bindFavouriteRepository before the NullPointerException.
    instance.bindFavouriteRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (SponsorSource) r;
  }
}
