/*
 * Supplies app.contracts.Providers to the Dagger graph by delegating to
 * AppModule.provideSchedulerProvider on every get() call, with no caching in this class.
 */
package app.di;

public final class ProvidedApiBuilderFactory implements dagger.internal.Factory<app.contracts.Providers> {
  private final AppModule module;

  public ProvidedApiBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public app.contracts.Providers get() {
    return proxyProvideApiBuilder(module);
  }

  public static ProvidedApiBuilderFactory create(AppModule module) {
    return new ProvidedApiBuilderFactory(module);
  }

  /** Proxies {@link AppModule#provideSchedulerProvider()}. */
  public static app.contracts.Providers proxyProvideApiBuilder(AppModule instance) {
    app.contracts.Providers provided = instance.provideSchedulerProvider();
    // Fails fast with a NullPointerException carrying this message if the module returns null, so
    // a null never reaches dependents.
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
