/*
 * Supplies FavouritesRepository by taking a NotificationsRemoteData from its provider, passing it
 * through BindingModule.bindConfigDataSource, and returning that same object. Each get() repeats
 * this with a freshly resolved provider value; no instance is held here.
 */
package app.di;

import app.data.repository.FavouritesRepository;
import app.account.gigya.NotificationsRemoteData;

import javax.inject.Provider;

public final class ProvidedFavouritesRepositoryFactory
    implements dagger.internal.Factory<FavouritesRepository> {
  private final BindingModule module;

  private final Provider<NotificationsRemoteData> providerProvider;

  public ProvidedFavouritesRepositoryFactory(
      BindingModule module, Provider<NotificationsRemoteData> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FavouritesRepository get() {
    return proxyProvideFavouritesRepository(module, providerProvider.get());
  }

  public static ProvidedFavouritesRepositoryFactory create(
      BindingModule module, Provider<NotificationsRemoteData> providerProvider) {
    return new ProvidedFavouritesRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindConfigDataSource(NotificationsRemoteData)}. */
  public static FavouritesRepository proxyProvideFavouritesRepository(
      BindingModule instance, NotificationsRemoteData arg) {
    // Called for its effect only; the object handed out is the argument, not this call's result.
    instance.bindConfigDataSource(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // The argument must also implement FavouritesRepository for this cast to succeed.
    return (FavouritesRepository) arg;
  }
}
