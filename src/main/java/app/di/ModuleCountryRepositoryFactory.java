/*
 * Exposes a CountryRepositoryImpl as CountryRepository. get() takes an implementation from the
 * provider and passes it to provideCountryRepository, which calls the module's bindUserRepository
 * and returns the same object.
 */
package app.di;

import app.repository.CountryRepository;
import app.repository.CountryRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleCountryRepositoryFactory implements Factory<CountryRepository> {
  private final BindingModule module;

  /**
   * Queried on every get(); whether it returns a new or a shared object is up to the provider.
   */
  private final Provider<CountryRepositoryImpl> providerProvider;

  public ModuleCountryRepositoryFactory(BindingModule module, Provider<CountryRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CountryRepository get() {
    return provideCountryRepository(module, providerProvider.get());
  }

  public static ModuleCountryRepositoryFactory create(BindingModule module,
      Provider<CountryRepositoryImpl> provider) {
    return new ModuleCountryRepositoryFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindUserRepository(CountryRepositoryImpl)} and returns the given instance.
   */
  public static CountryRepository provideCountryRepository(BindingModule instance, CountryRepositoryImpl r) {
    // Its result is ignored and it runs before the null check, so a null argument reaches
    // bindUserRepository before the NullPointerException is thrown.
    instance.bindUserRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (CountryRepository) r;
  }
}
