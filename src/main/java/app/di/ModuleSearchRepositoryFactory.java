/*
 * Serves a SearchRepositoryImpl as SearchRepository. get() asks the provider for an implementation
 * and routes it through provideSearchRepository, which calls bindScoresRepository on the module
 * and returns that object.
 */
package app.di;

import app.repository.SearchRepository;
import app.repository.SearchRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSearchRepositoryFactory implements Factory<SearchRepository> {
  private final BindingModule module;

  private final Provider<SearchRepositoryImpl> providerProvider;

  public ModuleSearchRepositoryFactory(BindingModule module, Provider<SearchRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, providerProvider.get());
  }

  /**
   * Only captures the module and provider; no implementation is fetched until get().
   */
  public static ModuleSearchRepositoryFactory create(BindingModule module,
      Provider<SearchRepositoryImpl> provider) {
    return new ModuleSearchRepositoryFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindScoresRepository(SearchRepositoryImpl)} and returns the given instance.
   */
  public static SearchRepository provideSearchRepository(BindingModule instance, SearchRepositoryImpl r) {
    // Called before the null check with its result ignored, so a null implementation reaches the
    // module first and then fails with NullPointerException.
    instance.bindScoresRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (SearchRepository) r;
  }
}
