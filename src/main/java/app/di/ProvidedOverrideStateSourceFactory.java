package app.di;

import app.repository.OverrideStateRepository;
import app.repository.OverrideStateSource;

import k.a.a;

public final class ProvidedOverrideStateSourceFactory
    implements g.c.d_2<OverrideStateSource> {
  private final BindingModule module;

  private final a<OverrideStateRepository> providerProvider;

  public ProvidedOverrideStateSourceFactory(
      BindingModule module, a<OverrideStateRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OverrideStateSource get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvideOverrideStateSource(module, providerProvider.get());
  }

  public static ProvidedOverrideStateSourceFactory create(
      BindingModule module, a<OverrideStateRepository> providerProvider) {
    return new ProvidedOverrideStateSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindSettingsRepository(OverrideStateRepository)}. */
  public static OverrideStateSource proxyProvideOverrideStateSource(
      BindingModule instance, OverrideStateRepository arg) {
    // The module call's result is dropped; arg is returned, and the cast throws ClassCastException
    // unless it is an OverrideStateSource.
    instance.bindSettingsRepository(arg);
    g.c.h_2.f(arg);
    return (OverrideStateSource) arg;
  }
}
