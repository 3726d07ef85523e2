package app.di;

public final class ProvidedApiBuilderFactory implements g.c.d_2<h.a.b> {
  private final AppModule module;

  public ProvidedApiBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public h.a.b get() {
    // There are no dependencies, so every call goes straight to the module with nothing cached.
    return proxyProvideApiBuilder(module);
  }

  public static ProvidedApiBuilderFactory create(AppModule module) {
    return new ProvidedApiBuilderFactory(module);
  }

  /** Proxies {@link AppModule#provideSchedulerProvider()}. */
  public static h.a.b proxyProvideApiBuilder(AppModule instance) {
    // The module's own result is returned, not an argument.
    h.a.b provided = instance.provideSchedulerProvider();
    g.c.h_2.f(provided);
    return provided;
  }
}
