package app.di;

import android.content.Context;

import remote.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ApiService from NetworkModule.provideEtApi. Unlike the binding factories, the returned
 * object is whatever the module builds, not one of its arguments.
 */
public final class ModuleScopedAnalyticsFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> dependencyProvider;

  private final Provider<Context> contextProvider;

  public ModuleScopedAnalyticsFactory(NetworkModule module,
      Provider<retrofit2.Retrofit> dependencyProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    // Both arguments are fetched from their providers on every call.
    return provideScopedAnalytics(module, dependencyProvider.get(), contextProvider.get());
  }

  public static ModuleScopedAnalyticsFactory create(NetworkModule module,
      Provider<retrofit2.Retrofit> dependencyProvider, Provider<Context> contextProvider) {
    return new ModuleScopedAnalyticsFactory(module, dependencyProvider, contextProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideEtApi(retrofit2.Retrofit, Context)}.
   */
  public static ApiService provideScopedAnalytics(NetworkModule instance,
      retrofit2.Retrofit dependency, Context context) {
    // Whether repeated calls share one ApiService is decided by provideEtApi, not by this factory.
    ApiService api = instance.provideEtApi(dependency, context);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return (ApiService) api;
  }
}
