/*
 * Supplies UserLocalDataSource by resolving a UserLocalStore, passing it through
 * BindingModule.bindAdsDataSource and returning the same store after a null check. This class
 * holds no instance, so each get() repeats the resolution.
 */
package app.di;

import app.data.repository.UserLocalDataSource;
import app.data.repository.local.UserLocalStore;

import javax.inject.Provider;

public final class ProvidedUserLocalDataSourceFactory
    implements dagger.internal.Factory<UserLocalDataSource> {
  private final BindingModule module;

  private final Provider<UserLocalStore> providerProvider;

  public ProvidedUserLocalDataSourceFactory(
      BindingModule module, Provider<UserLocalStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserLocalDataSource get() {
    return proxyProvideUserLocalDataSource(module, providerProvider.get());
  }

  public static ProvidedUserLocalDataSourceFactory create(
      BindingModule module, Provider<UserLocalStore> providerProvider) {
    return new ProvidedUserLocalDataSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindAdsDataSource(UserLocalStore)}. */
  public static UserLocalDataSource proxyProvideUserLocalDataSource(
      BindingModule instance, UserLocalStore arg) {
    // Only the call's effect matters; its return value never reaches callers.
    instance.bindAdsDataSource(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // The store must also implement UserLocalDataSource, otherwise this cast throws
    // ClassCastException.
    return (UserLocalDataSource) arg;
  }
}
