package app.di;

import com.renrovo.europeantour.ui.base.ViewModelFactory;

import k.a.a;

public final class ProvidedViewModelFactoryFactory
    implements g.c.d_2<androidx.lifecycle.a0.b> {
  private final AppModule module;

  private final a<ViewModelFactory> providerProvider;

  public ProvidedViewModelFactoryFactory(
      AppModule module, a<ViewModelFactory> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public androidx.lifecycle.a0.b get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvideViewModelFactory(module, providerProvider.get());
  }

  public static ProvidedViewModelFactoryFactory create(
      AppModule module, a<ViewModelFactory> providerProvider) {
    return new ProvidedViewModelFactoryFactory(module, providerProvider);
  }

  /** Proxies {@link AppModule#provideViewModelFactory(ViewModelFactory)}. */
  public static androidx.lifecycle.a0.b proxyProvideViewModelFactory(
      AppModule instance, ViewModelFactory arg) {
    // The module call's result is dropped; the given ViewModelFactory is returned, and the cast
    // throws ClassCastException if its runtime class lacks that type.
    instance.provideViewModelFactory(arg);
    g.c.h_2.f(arg);
    return (androidx.lifecycle.a0.b) arg;
  }
}
