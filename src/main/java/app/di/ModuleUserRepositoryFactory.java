/*
 * Turns the account service object from its provider into a UserRepository. Each get() passes that
 * object to provideUserRepository, which calls the module's bindPlayerDataSource and then returns
 * the same object cast to UserRepository, not a new repository.
 */
package app.di;

import app.data.repository.UserRepository;
import app.account.gigya.GigyaAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@code UserRepository}.
 */
public final class ModuleUserRepositoryFactory implements Factory<UserRepository> {
  private final BindingModule module;

  /**
   * Asked for the account service on every get(); whether it is shared depends on the provider.
   */
  private final Provider<GigyaAccountService> providerProvider;

  public ModuleUserRepositoryFactory(BindingModule module, Provider<GigyaAccountService> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, providerProvider.get());
  }

  /**
   * Keeps the module and provider only; no account service is requested until get().
   */
  public static ModuleUserRepositoryFactory create(BindingModule module,
      Provider<GigyaAccountService> provider) {
    return new ModuleUserRepositoryFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindPlayerDataSource(GigyaAccountService)} and returns the given instance.
   */
  public static UserRepository provideUserRepository(BindingModule instance,
      GigyaAccountService gigyaDataSource) {
    // Its result is unused and it comes before the null check, so a null service reaches
    // bindPlayerDataSource before NullPointerException is thrown.
    instance.bindPlayerDataSource(gigyaDataSource);
    Preconditions.checkNotNull(gigyaDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return (UserRepository) gigyaDataSource;
  }
}
