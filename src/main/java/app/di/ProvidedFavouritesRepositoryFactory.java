package app.di;

import app.data.repository.FavouritesRepository;
import app.account.gigya.NotificationsRemoteData;

import k.a.a;

public final class ProvidedFavouritesRepositoryFactory
    implements g.c.d_2<FavouritesRepository> {
  private final BindingModule module;

  private final a<NotificationsRemoteData> providerProvider;

  public ProvidedFavouritesRepositoryFactory(
      BindingModule module, a<NotificationsRemoteData> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FavouritesRepository get() {
    // Each call pulls a fresh value from providerProvider; nothing is cached here.
    return proxyProvideFavouritesRepository(module, providerProvider.get());
  }

  public static ProvidedFavouritesRepositoryFactory create(
      BindingModule module, a<NotificationsRemoteData> providerProvider) {
    return new ProvidedFavouritesRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindConfigDataSource(NotificationsRemoteData)}. */
  public static FavouritesRepository proxyProvideFavouritesRepository(
      BindingModule instance, NotificationsRemoteData arg) {
    // The module's return value is ignored; arg is returned and the cast throws ClassCastException
    // unless it is a FavouritesRepository.
    instance.bindConfigDataSource(arg);
    g.c.h_2.f(arg);
    return (FavouritesRepository) arg;
  }
}
