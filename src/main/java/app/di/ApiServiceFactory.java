package app.di;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

import okhttp3.OkHttpClient;

/**
 * Same shape as NetworkApiFactory. The only difference is that it calls provideGigyaRetrofit
 * instead of provideRetrofit.
 */
public final class ApiServiceFactory implements d_2<o.n_2> {
  private final NetworkModule module;

  private final a<h.a.b> sessionProvider;

  private final a<f.e.d.f_2> converterProvider;

  private final a<OkHttpClient> clientProvider;

  public ApiServiceFactory(NetworkModule module, a<h.a.b> sessionProvider,
      a<f.e.d.f_2> converterProvider, a<OkHttpClient> clientProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceFactory create(NetworkModule module,
      a<h.a.b> sessionProvider, a<f.e.d.f_2> converterProvider,
      a<OkHttpClient> clientProvider) {
    return new ApiServiceFactory(module, sessionProvider, converterProvider, clientProvider);
  }

  /**
   * Static, so callers that already hold the three values can skip the providers.
   */
  public static o.n_2 provideApi(NetworkModule instance,
      h.a.b session, f.e.d.f_2 converter, OkHttpClient client) {
    o.n_2 api = instance.provideGigyaRetrofit(session, converter, client);
    h_2.f(api);
    return api;
  }

  @Override
  public o.n_2 get() {
    // The providers are resolved left to right: session, converter, client.
    return provideApi(module, sessionProvider.get(), converterProvider.get(), clientProvider.get());
  }
}
