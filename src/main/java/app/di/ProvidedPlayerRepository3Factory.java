package app.di;

import app.repository.PlayerRepository3;
import app.repository.PlayerRepositoryImpl2;

import k.a.a;

public final class ProvidedPlayerRepository3Factory implements g.c.d_2<PlayerRepository3> {
  private final BindingModule module;

  private final a<PlayerRepositoryImpl2> providerProvider;

  public ProvidedPlayerRepository3Factory(
      BindingModule module, a<PlayerRepositoryImpl2> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayerRepository3 get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvidePlayerRepository3(module, providerProvider.get());
  }

  public static ProvidedPlayerRepository3Factory create(
      BindingModule module, a<PlayerRepositoryImpl2> providerProvider) {
    return new ProvidedPlayerRepository3Factory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindProfileRepository(PlayerRepositoryImpl2)}. */
  public static PlayerRepository3 proxyProvidePlayerRepository3(
      BindingModule instance, PlayerRepositoryImpl2 arg) {
    // The module call's result is dropped; arg is returned, and the cast throws ClassCastException
    // unless it is a PlayerRepository3.
    instance.bindProfileRepository(arg);
    g.c.h_2.f(arg);
    return (PlayerRepository3) arg;
  }
}
