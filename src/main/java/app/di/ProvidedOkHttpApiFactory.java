/*
 * Produces the Retrofit instance for the graph from three inputs, an app.contracts.Providers, a
 * Gson and an OkHttpClient, each pulled from its own provider. get() resolves them and passes them
 * to NetworkModule.provideTrackRetrofit, whose result is null-checked before being returned. The
 * class keeps no Retrofit of its own, so each get() invokes the module again unless the caller
 * caches.
 */
package app.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvidedOkHttpApiFactory implements dagger.internal.Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies the first argument passed to provideTrackRetrofit.
   */
  private final Provider<app.contracts.Providers> retrofitBuilderProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ProvidedOkHttpApiFactory(
      NetworkModule module,
      Provider<app.contracts.Providers> retrofitBuilderProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Java evaluates these left to right, so the Providers value is resolved first and the client
    // last.
    return proxyProvideApi(
        module, retrofitBuilderProvider.get(), gsonProvider.get(), clientProvider.get());
  }

  public static ProvidedOkHttpApiFactory create(
      NetworkModule module,
      Provider<app.contracts.Providers> retrofitBuilderProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ProvidedOkHttpApiFactory(
        module, retrofitBuilderProvider, gsonProvider, clientProvider);
  }

  /** Proxies {@link NetworkModule#provideTrackRetrofit(app.contracts.Providers, com.google.gson.Gson, OkHttpClient)}. */
  public static retrofit2.Retrofit proxyProvideApi(
      NetworkModule instance, app.contracts.Providers arg1, com.google.gson.Gson arg2, OkHttpClient arg3) {
    retrofit2.Retrofit provided = instance.provideTrackRetrofit(arg1, arg2, arg3);
    // A null Retrofit stops injection here with a NullPointerException.
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
