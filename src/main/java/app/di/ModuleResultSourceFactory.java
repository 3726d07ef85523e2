/*
 * Exposes a ResultRepository as ResultSource. get() pulls the repository from the provider and
 * sends it through provideResultSource, which invokes bindVideoRepository on the module and
 * returns that same repository.
 */
package app.di;

import app.repository.ResultSource;
import app.repository.ResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleResultSourceFactory implements Factory<ResultSource> {
  private final BindingModule module;

  /**
   * Read on each get(); whether the same repository comes back depends on the provider.
   */
  private final Provider<ResultRepository> providerProvider;

  public ModuleResultSourceFactory(BindingModule module, Provider<ResultRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ResultSource get() {
    return provideResultSource(module, providerProvider.get());
  }

  public static ModuleResultSourceFactory create(BindingModule module,
      Provider<ResultRepository> provider) {
    return new ModuleResultSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindVideoRepository(ResultRepository)} and returns the given instance.
   */
  public static ResultSource provideResultSource(BindingModule instance, ResultRepository r) {
    // Its return value is dropped and it precedes the null check, so a null repository is passed
    // to the module before the NullPointerException.
    instance.bindVideoRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (ResultSource) r;
  }
}
