package app.di;

import app.data.repository.UserLocalDataSource;
import app.data.repository.local.UserLocalStore;

import k.a.a;

public final class ProvidedUserLocalDataSourceFactory
    implements g.c.d_2<UserLocalDataSource> {
  private final BindingModule module;

  private final a<UserLocalStore> providerProvider;

  public ProvidedUserLocalDataSourceFactory(
      BindingModule module, a<UserLocalStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserLocalDataSource get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvideUserLocalDataSource(module, providerProvider.get());
  }

  public static ProvidedUserLocalDataSourceFactory create(
      BindingModule module, a<UserLocalStore> providerProvider) {
    return new ProvidedUserLocalDataSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindAdsDataSource(UserLocalStore)}. */
  public static UserLocalDataSource proxyProvideUserLocalDataSource(
      BindingModule instance, UserLocalStore arg) {
    // The module call's result is dropped; arg is returned and the cast throws ClassCastException
    // unless it is a UserLocalDataSource.
    instance.bindAdsDataSource(arg);
    g.c.h_2.f(arg);
    return (UserLocalDataSource) arg;
  }
}
