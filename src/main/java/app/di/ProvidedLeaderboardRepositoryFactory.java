/*
 * Exposes a LeaderboardRepositoryImpl as the LeaderboardRepository binding: get() resolves the
 * implementation, invokes BindingModule.bindPollRepository with it, null-checks it and returns the
 * same object. Whether repeated calls share one instance depends on the upstream provider, since
 * this class stores none.
 */
package app.di;

import app.repository.LeaderboardRepository;
import app.repository.LeaderboardRepositoryImpl;

import javax.inject.Provider;

public final class ProvidedLeaderboardRepositoryFactory
    implements dagger.internal.Factory<LeaderboardRepository> {
  private final BindingModule module;

  private final Provider<LeaderboardRepositoryImpl> providerProvider;

  public ProvidedLeaderboardRepositoryFactory(
      BindingModule module, Provider<LeaderboardRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LeaderboardRepository get() {
    return proxyProvideLeaderboardRepository(module, providerProvider.get());
  }

  public static ProvidedLeaderboardRepositoryFactory create(
      BindingModule module, Provider<LeaderboardRepositoryImpl> providerProvider) {
    return new ProvidedLeaderboardRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindPollRepository(LeaderboardRepositoryImpl)}. */
  public static LeaderboardRepository proxyProvideLeaderboardRepository(
      BindingModule instance, LeaderboardRepositoryImpl arg) {
    // The return value of this call is ignored; only the argument flows onward.
    instance.bindPollRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Callers receive the implementation object itself, viewed through the interface type.
    return (LeaderboardRepository) arg;
  }
}
