/*
 * Supplies a Retrofit built from a session Providers object, a Gson converter and an OkHttpClient
 * by one NetworkModule method. get() pulls one value from each of the three providers in that
 * order and hands them, with the stored module, to the static provideApi, which can also be called
 * directly. NetworkApiFactory has the same shape but calls a different module method.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final Provider<app.contracts.Providers> sessionProvider;

  private final Provider<com.google.gson.Gson> converterProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiServiceFactory(NetworkModule module, Provider<app.contracts.Providers> sessionProvider,
      Provider<com.google.gson.Gson> converterProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<app.contracts.Providers> sessionProvider, Provider<com.google.gson.Gson> converterProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiServiceFactory(module, sessionProvider, converterProvider, clientProvider);
  }

  public static retrofit2.Retrofit provideApi(NetworkModule instance,
      app.contracts.Providers session, com.google.gson.Gson converter, OkHttpClient client) {
    retrofit2.Retrofit api = instance.provideGigyaRetrofit(session, converter, client);
    // A null from the module becomes a NullPointerException carrying this message, so a null
    // Retrofit never reaches the caller of get().
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideApi(module, sessionProvider.get(), converterProvider.get(), clientProvider.get());
  }
}
