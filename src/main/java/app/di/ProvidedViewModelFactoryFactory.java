/*
 * Supplies the ViewModelProvider.Factory for the graph from the app's ViewModelFactory: get()
 * resolves it, calls AppModule.provideViewModelFactory with it, null-checks it and returns it
 * under the androidx interface. Each get() resolves the upstream provider again.
 */
package app.di;

import com.renrovo.europeantour.ui.base.ViewModelFactory;

import javax.inject.Provider;

public final class ProvidedViewModelFactoryFactory
    implements dagger.internal.Factory<androidx.lifecycle.ViewModelProvider.Factory> {
  private final AppModule module;

  private final Provider<ViewModelFactory> providerProvider;

  public ProvidedViewModelFactoryFactory(
      AppModule module, Provider<ViewModelFactory> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, providerProvider.get());
  }

  public static ProvidedViewModelFactoryFactory create(
      AppModule module, Provider<ViewModelFactory> providerProvider) {
    return new ProvidedViewModelFactoryFactory(module, providerProvider);
  }

  /** Proxies {@link AppModule#provideViewModelFactory(ViewModelFactory)}. */
  public static androidx.lifecycle.ViewModelProvider.Factory proxyProvideViewModelFactory(
      AppModule instance, ViewModelFactory arg) {
    // The module method's return value is not read; the argument is returned instead.
    instance.provideViewModelFactory(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Holds only when ViewModelFactory implements ViewModelProvider.Factory; the cast fails
    // otherwise.
    return (androidx.lifecycle.ViewModelProvider.Factory) arg;
  }
}
