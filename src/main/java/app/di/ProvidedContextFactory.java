package app.di;

import android.app.Application;
import android.content.Context;

import k.a.a;

public final class ProvidedContextFactory implements g.c.d_2<Context> {
  private final AppModule module;

  private final a<Application> applicationProvider;

  public ProvidedContextFactory(AppModule module, a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // A fresh Application is requested from applicationProvider on every call.
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static ProvidedContextFactory create(
      AppModule module, a<Application> applicationProvider) {
    return new ProvidedContextFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideContext(Application)}. */
  public static Context proxyProvideContext(AppModule instance, Application arg) {
    // The module's result is discarded; the Application itself is returned as the Context, which
    // needs no cast.
    instance.provideContext(arg);
    g.c.h_2.f(arg);
    return arg;
  }
}
