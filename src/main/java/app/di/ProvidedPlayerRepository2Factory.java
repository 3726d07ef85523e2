/*
 * Supplies PlayerRepository2 by resolving a PlayerRepositoryImpl, handing it to
 * BindingModule.bindSponsorRepository and returning that same implementation object after a null
 * check. Each get() resolves the provider anew; this factory stores nothing.
 */
package app.di;

import app.repository.PlayerRepository2;
import app.repository.PlayerRepositoryImpl;

import javax.inject.Provider;

public final class ProvidedPlayerRepository2Factory implements dagger.internal.Factory<PlayerRepository2> {
  private final BindingModule module;

  private final Provider<PlayerRepositoryImpl> providerProvider;

  public ProvidedPlayerRepository2Factory(
      BindingModule module, Provider<PlayerRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayerRepository2 get() {
    return proxyProvidePlayerRepository2(module, providerProvider.get());
  }

  public static ProvidedPlayerRepository2Factory create(
      BindingModule module, Provider<PlayerRepositoryImpl> providerProvider) {
    return new ProvidedPlayerRepository2Factory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindSponsorRepository(PlayerRepositoryImpl)}. */
  public static PlayerRepository2 proxyProvidePlayerRepository2(
      BindingModule instance, PlayerRepositoryImpl arg) {
    // The call's result is discarded, so whatever it returns never reaches dependents.
    instance.bindSponsorRepository(arg);
    // A null implementation ends injection with NullPointerException.
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Callers get the implementation itself, viewed through PlayerRepository2.
    return (PlayerRepository2) arg;
  }
}
