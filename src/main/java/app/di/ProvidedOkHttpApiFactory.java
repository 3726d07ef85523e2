package app.di;

import k.a.a;

import okhttp3.OkHttpClient;

public final class ProvidedOkHttpApiFactory implements g.c.d_2<o.n_2> {
  private final NetworkModule module;

  private final a<h.a.b> retrofitBuilderProvider;

  private final a<f.e.d.f_2> gsonProvider;

  private final a<OkHttpClient> clientProvider;

  public ProvidedOkHttpApiFactory(
      NetworkModule module,
      a<h.a.b> retrofitBuilderProvider,
      a<f.e.d.f_2> gsonProvider,
      a<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public o.n_2 get() {
    // Java evaluates arguments left to right, so every call queries the builder, gson and client
    // providers in that order.
    return proxyProvideApi(
        module, retrofitBuilderProvider.get(), gsonProvider.get(), clientProvider.get());
  }

  public static ProvidedOkHttpApiFactory create(
      NetworkModule module,
      a<h.a.b> retrofitBuilderProvider,
      a<f.e.d.f_2> gsonProvider,
      a<OkHttpClient> clientProvider) {
    // Equivalent to the constructor; nothing is shared between instances built this way.
    return new ProvidedOkHttpApiFactory(
        module, retrofitBuilderProvider, gsonProvider, clientProvider);
  }

  /** Proxies {@link NetworkModule#provideTrackRetrofit(h.a.b, f.e.d.f_2, OkHttpClient)}. */
  public static o.n_2 proxyProvideApi(
      NetworkModule instance, h.a.b arg1, f.e.d.f_2 arg2, OkHttpClient arg3) {
    // Here the module's own result is returned, not one of the arguments passed in.
    o.n_2 provided = instance.provideTrackRetrofit(arg1, arg2, arg3);
    g.c.h_2.f(provided);
    return provided;
  }
}
