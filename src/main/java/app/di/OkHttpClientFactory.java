package app.di;

import android.content.Context;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements d_2<OkHttpClient> {
  private final NetworkModule module;

  private final a<Context> contextProvider;

  public OkHttpClientFactory(NetworkModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
      a<Context> contextProvider) {
    return new OkHttpClientFactory(module, contextProvider);
  }

  /**
   * Every get() calls provideOkHttpClient again with the current Context. Whether one client is
   * reused depends on the module.
   */
  public static OkHttpClient provideClient(NetworkModule instance,
      Context context) {
    OkHttpClient client = instance.provideOkHttpClient(context);
    h_2.f(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(module, contextProvider.get());
  }
}
