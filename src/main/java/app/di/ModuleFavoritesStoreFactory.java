/*
 * Supplies FavoritesStore from a UserRepositoryImpl. On each get() the provider's object goes
 * through provideFavoritesStore, which calls the module's bindNewsRepository and then returns that
 * object cast to FavoritesStore.
 */
package app.di;

import app.repository.FavoritesStore;
import app.repository.UserRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleFavoritesStoreFactory implements Factory<FavoritesStore> {
  private final BindingModule module;

  private final Provider<UserRepositoryImpl> providerProvider;

  public ModuleFavoritesStoreFactory(BindingModule module, Provider<UserRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public FavoritesStore get() {
    return provideFavoritesStore(module, providerProvider.get());
  }

  /**
   * Keeps the arguments only; nothing is fetched from the provider until get() is called.
   */
  public static ModuleFavoritesStoreFactory create(BindingModule module,
      Provider<UserRepositoryImpl> provider) {
    return new ModuleFavoritesStoreFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindNewsRepository(UserRepositoryImpl)} and returns the given instance.
   */
  public static FavoritesStore provideFavoritesStore(BindingModule instance, UserRepositoryImpl r) {
    // Called before the null check and its return value is ignored, so a null UserRepositoryImpl
    // reaches bindNewsRepository before failing with NullPointerException.
    instance.bindNewsRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (FavoritesStore) r;
  }
}
