package app.di;

import app.repository.LeaderboardRepository;
import app.repository.LeaderboardRepositoryImpl;

import k.a.a;

public final class ProvidedLeaderboardRepositoryFactory
    implements g.c.d_2<LeaderboardRepository> {
  private final BindingModule module;

  private final a<LeaderboardRepositoryImpl> providerProvider;

  public ProvidedLeaderboardRepositoryFactory(
      BindingModule module, a<LeaderboardRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LeaderboardRepository get() {
    // Each call pulls a fresh value from providerProvider; nothing is cached here.
    return proxyProvideLeaderboardRepository(module, providerProvider.get());
  }

  public static ProvidedLeaderboardRepositoryFactory create(
      BindingModule module, a<LeaderboardRepositoryImpl> providerProvider) {
    return new ProvidedLeaderboardRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindPollRepository(LeaderboardRepositoryImpl)}. */
  public static LeaderboardRepository proxyProvideLeaderboardRepository(
      BindingModule instance, LeaderboardRepositoryImpl arg) {
    // The module's return value is ignored; arg is returned, and the cast throws
    // ClassCastException unless it is a LeaderboardRepository.
    instance.bindPollRepository(arg);
    g.c.h_2.f(arg);
    return (LeaderboardRepository) arg;
  }
}
