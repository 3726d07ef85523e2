/*
 * Gives out a ProfileRepository as ProfileSource. Every get() takes a repository from the provider
 * and passes it to provideProfileSource, which calls bindTeeTimeRepository on the module and
 * returns the argument unchanged.
 */
package app.di;

import app.repository.ProfileSource;
import app.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProfileSourceFactory implements Factory<ProfileSource> {
  private final BindingModule module;

  private final Provider<ProfileRepository> providerProvider;

  public ModuleProfileSourceFactory(BindingModule module, Provider<ProfileRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ProfileSource get() {
    return provideProfileSource(module, providerProvider.get());
  }

  /**
   * Records the module and provider only; no repository is requested until get().
   */
  public static ModuleProfileSourceFactory create(BindingModule module,
      Provider<ProfileRepository> provider) {
    return new ModuleProfileSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindTeeTimeRepository(ProfileRepository)} and returns the given instance.
   */
  public static ProfileSource provideProfileSource(BindingModule instance, ProfileRepository r) {
    // Runs ahead of the null check with its result discarded, so null input reaches
    // bindTeeTimeRepository first and then causes NullPointerException.
    instance.bindTeeTimeRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (ProfileSource) r;
  }
}
