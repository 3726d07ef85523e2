/*
 * Supplies PlayerRepository3 from a PlayerRepositoryImpl2: get() resolves the implementation,
 * calls BindingModule.bindProfileRepository with it, null-checks it and returns it under the
 * interface type. Instance sharing is left to the upstream provider, as no field here holds a
 * result.
 */
package app.di;

import app.repository.PlayerRepository3;
import app.repository.PlayerRepositoryImpl2;

import javax.inject.Provider;

public final class ProvidedPlayerRepository3Factory implements dagger.internal.Factory<PlayerRepository3> {
  private final BindingModule module;

  private final Provider<PlayerRepositoryImpl2> providerProvider;

  public ProvidedPlayerRepository3Factory(
      BindingModule module, Provider<PlayerRepositoryImpl2> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayerRepository3 get() {
    return proxyProvidePlayerRepository3(module, providerProvider.get());
  }

  public static ProvidedPlayerRepository3Factory create(
      BindingModule module, Provider<PlayerRepositoryImpl2> providerProvider) {
    return new ProvidedPlayerRepository3Factory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindProfileRepository(PlayerRepositoryImpl2)}. */
  public static PlayerRepository3 proxyProvidePlayerRepository3(
      BindingModule instance, PlayerRepositoryImpl2 arg) {
    // Invoked for effect only; its return value is unused.
    instance.bindProfileRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // The implementation must implement PlayerRepository3 for this cast to succeed.
    return (PlayerRepository3) arg;
  }
}
