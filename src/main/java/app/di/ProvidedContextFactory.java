/*
 * Supplies a Context to the Dagger graph from the Application provider. AppModule.provideContext
 * is called, but the value handed out is the Application itself after a null check.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class ProvidedContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvidedContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static ProvidedContextFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new ProvidedContextFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideContext(Application)}. */
  public static Context proxyProvideContext(AppModule instance, Application arg) {
    // The module method runs for its effect only; its return value is not read.
    instance.provideContext(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // An Application is a Context, so it is returned as is with no cast.
    return arg;
  }
}
