/*
 * Turns an EnvironmentRepositoryImpl from its provider into an EnvironmentRepository. Each get()
 * passes the provider's object to provideEnvironmentRepository, which invokes the module's
 * bindTournamentRepository and then returns that argument itself rather than anything the module
 * builds.
 */
package app.di;

import app.repository.EnvironmentRepository;
import app.repository.EnvironmentRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleEnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  private final BindingModule module;

  private final Provider<EnvironmentRepositoryImpl> providerProvider;

  public ModuleEnvironmentRepositoryFactory(BindingModule module,
      Provider<EnvironmentRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public EnvironmentRepository get() {
    return provideEnvironmentRepository(module, providerProvider.get());
  }

  /**
   * Stores the module and provider without calling either, so no repository exists until get()
   * runs.
   */
  public static ModuleEnvironmentRepositoryFactory create(BindingModule module,
      Provider<EnvironmentRepositoryImpl> provider) {
    return new ModuleEnvironmentRepositoryFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindTournamentRepository(EnvironmentRepositoryImpl)} and returns the given instance.
   */
  public static EnvironmentRepository provideEnvironmentRepository(BindingModule instance,
      EnvironmentRepositoryImpl r) {
    // Runs before the null check and its result is discarded; a null argument therefore reaches
    // the module first, then throws NullPointerException.
    instance.bindTournamentRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (EnvironmentRepository) r;
  }
}
