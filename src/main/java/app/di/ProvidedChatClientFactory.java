/*
 * Supplies RawResponseApi to the Dagger graph: each get() pulls a Retrofit and a Context from
 * their providers, passes both to NetworkModule.provideTrackApi, and null-checks the result.
 * Nothing is cached here, so every call resolves both upstream providers and invokes the module
 * method again.
 */
package app.di;

import android.content.Context;

import remote.api.RawResponseApi;

import javax.inject.Provider;

public final class ProvidedChatClientFactory implements dagger.internal.Factory<RawResponseApi> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> apiProvider;

  private final Provider<Context> contextProvider;

  public ProvidedChatClientFactory(
      NetworkModule module, Provider<retrofit2.Retrofit> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RawResponseApi get() {
    // Arguments are evaluated left to right, so the Retrofit provider is resolved before the
    // Context provider.
    return proxyProvideClient(module, apiProvider.get(), contextProvider.get());
  }

  public static ProvidedChatClientFactory create(
      NetworkModule module, Provider<retrofit2.Retrofit> apiProvider, Provider<Context> contextProvider) {
    return new ProvidedChatClientFactory(module, apiProvider, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideTrackApi(retrofit2.Retrofit, Context)}. */
  public static RawResponseApi proxyProvideClient(
      NetworkModule instance, retrofit2.Retrofit arg1, Context arg2) {
    RawResponseApi provided = instance.provideTrackApi(arg1, arg2);
    // A null client stops injection here with a NullPointerException.
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
