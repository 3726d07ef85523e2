/*
 * Presents a PlayerRepository as PlayerSource. get() obtains the repository from its provider and
 * forwards it to providePlayerSource, which invokes bindRankingsRepository on the module and
 * returns the same repository.
 */
package app.di;

import app.repository.PlayerSource;
import app.repository.PlayerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModulePlayerSourceFactory implements Factory<PlayerSource> {
  private final BindingModule module;

  /**
   * Consulted on every get(); the factory itself stores no repository.
   */
  private final Provider<PlayerRepository> providerProvider;

  public ModulePlayerSourceFactory(BindingModule module, Provider<PlayerRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public PlayerSource get() {
    return providePlayerSource(module, providerProvider.get());
  }

  public static ModulePlayerSourceFactory create(BindingModule module,
      Provider<PlayerRepository> provider) {
    return new ModulePlayerSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindRankingsRepository(PlayerRepository)} and returns the given instance.
   */
  public static PlayerSource providePlayerSource(BindingModule instance, PlayerRepository r) {
    // Its result is not used, and it comes before the null check, so a null repository reaches the
    // module before NullPointerException is thrown.
    instance.bindRankingsRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (PlayerSource) r;
  }
}
