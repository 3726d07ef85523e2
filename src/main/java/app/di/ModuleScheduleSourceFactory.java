/*
 * On each get(), takes a SlugRepositoryImpl from the provider and passes it to
 * provideScheduleSource. That method invokes the module's bindLiveRepository and then returns the
 * given object, typed as ScheduleSource.
 */
package app.di;

import app.repository.ScheduleSource;
import app.repository.SlugRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@code ScheduleSource}.
 */
public final class ModuleScheduleSourceFactory implements Factory<ScheduleSource> {
  private final BindingModule module;

  private final Provider<SlugRepositoryImpl> providerProvider;

  public ModuleScheduleSourceFactory(BindingModule module, Provider<SlugRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ScheduleSource get() {
    return provideScheduleSource(module, providerProvider.get());
  }

  /**
   * Stores the arguments without calling the provider, so creating the factory has no side effects
   * on the module.
   */
  public static ModuleScheduleSourceFactory create(BindingModule module,
      Provider<SlugRepositoryImpl> provider) {
    return new ModuleScheduleSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindLiveRepository(SlugRepositoryImpl)} and returns the given instance.
   */
  public static ScheduleSource provideScheduleSource(BindingModule instance, SlugRepositoryImpl r) {
    // Comes before the null check and its result is unused; a null SlugRepositoryImpl therefore
    // reaches bindLiveRepository before NullPointerException is thrown.
    instance.bindLiveRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (ScheduleSource) r;
  }
}
