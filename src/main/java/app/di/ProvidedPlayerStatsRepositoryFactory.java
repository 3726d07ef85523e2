/*
 * Exposes PlayerStatsRepositoryImpl as the PlayerStatsRepository binding. Each get() resolves the
 * implementation from its provider, passes it to BindingModule.bindNotificationRepository,
 * verifies it is non-null and returns the same object cast to the interface.
 */
package app.di;

import app.repository.PlayerStatsRepository;
import app.repository.PlayerStatsRepositoryImpl;

import javax.inject.Provider;

public final class ProvidedPlayerStatsRepositoryFactory
    implements dagger.internal.Factory<PlayerStatsRepository> {
  private final BindingModule module;

  private final Provider<PlayerStatsRepositoryImpl> providerProvider;

  public ProvidedPlayerStatsRepositoryFactory(
      BindingModule module, Provider<PlayerStatsRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayerStatsRepository get() {
    return proxyProvidePlayerStatsRepository(module, providerProvider.get());
  }

  public static ProvidedPlayerStatsRepositoryFactory create(
      BindingModule module, Provider<PlayerStatsRepositoryImpl> providerProvider) {
    return new ProvidedPlayerStatsRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindNotificationRepository(PlayerStatsRepositoryImpl)}. */
  public static PlayerStatsRepository proxyProvidePlayerStatsRepository(
      BindingModule instance, PlayerStatsRepositoryImpl arg) {
    // The value this call returns is ignored; dependents receive the argument.
    instance.bindNotificationRepository(arg);
    // Throws NullPointerException with this message when the provider yields null, before any cast
    // is attempted.
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    return (PlayerStatsRepository) arg;
  }
}
