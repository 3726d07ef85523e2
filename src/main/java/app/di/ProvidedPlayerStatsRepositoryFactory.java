package app.di;

import app.repository.PlayerStatsRepository;
import app.repository.PlayerStatsRepositoryImpl;

import k.a.a;

public final class ProvidedPlayerStatsRepositoryFactory
    implements g.c.d_2<PlayerStatsRepository> {
  private final BindingModule module;

  private final a<PlayerStatsRepositoryImpl> providerProvider;

  public ProvidedPlayerStatsRepositoryFactory(
      BindingModule module, a<PlayerStatsRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayerStatsRepository get() {
    // Each call pulls a fresh value from providerProvider; nothing is cached here.
    return proxyProvidePlayerStatsRepository(module, providerProvider.get());
  }

  public static ProvidedPlayerStatsRepositoryFactory create(
      BindingModule module, a<PlayerStatsRepositoryImpl> providerProvider) {
    return new ProvidedPlayerStatsRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindNotificationRepository(PlayerStatsRepositoryImpl)}. */
  public static PlayerStatsRepository proxyProvidePlayerStatsRepository(
      BindingModule instance, PlayerStatsRepositoryImpl arg) {
    // The module's return value is ignored; arg itself is returned, and the cast throws
    // ClassCastException unless it is a PlayerStatsRepository.
    instance.bindNotificationRepository(arg);
    g.c.h_2.f(arg);
    return (PlayerStatsRepository) arg;
  }
}
