/*
 * Binds OverrideStateRepository as OverrideStateSource: get() resolves the repository, passes it
 * to BindingModule.bindSettingsRepository, null-checks it and returns the same object under the
 * source interface. No instance is cached in this class.
 */
package app.di;

import app.repository.OverrideStateRepository;
import app.repository.OverrideStateSource;

import javax.inject.Provider;

public final class ProvidedOverrideStateSourceFactory
    implements dagger.internal.Factory<OverrideStateSource> {
  private final BindingModule module;

  private final Provider<OverrideStateRepository> providerProvider;

  public ProvidedOverrideStateSourceFactory(
      BindingModule module, Provider<OverrideStateRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OverrideStateSource get() {
    return proxyProvideOverrideStateSource(module, providerProvider.get());
  }

  public static ProvidedOverrideStateSourceFactory create(
      BindingModule module, Provider<OverrideStateRepository> providerProvider) {
    return new ProvidedOverrideStateSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindSettingsRepository(OverrideStateRepository)}. */
  public static OverrideStateSource proxyProvideOverrideStateSource(
      BindingModule instance, OverrideStateRepository arg) {
    // Only the effect of this call matters; its return value is not read.
    instance.bindSettingsRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Requires the repository to implement OverrideStateSource, or the cast throws
    // ClassCastException.
    return (OverrideStateSource) arg;
  }
}
