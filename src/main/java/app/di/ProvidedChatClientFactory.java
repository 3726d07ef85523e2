package app.di;

import android.content.Context;

import remote.api.RawResponseApi;

import k.a.a;

public final class ProvidedChatClientFactory implements g.c.d_2<RawResponseApi> {
  private final NetworkModule module;

  private final a<o.n_2> apiProvider;

  private final a<Context> contextProvider;

  public ProvidedChatClientFactory(
      NetworkModule module, a<o.n_2> apiProvider, a<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RawResponseApi get() {
    // apiProvider is queried before contextProvider on every call; no value is kept between calls.
    return proxyProvideClient(module, apiProvider.get(), contextProvider.get());
  }

  public static ProvidedChatClientFactory create(
      NetworkModule module, a<o.n_2> apiProvider, a<Context> contextProvider) {
    return new ProvidedChatClientFactory(module, apiProvider, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideTrackApi(o.n_2, Context)}. */
  public static RawResponseApi proxyProvideClient(
      NetworkModule instance, o.n_2 arg1, Context arg2) {
    // The client returned is whatever provideTrackApi yields, not either argument.
    RawResponseApi provided = instance.provideTrackApi(arg1, arg2);
    g.c.h_2.f(provided);
    return provided;
  }
}
