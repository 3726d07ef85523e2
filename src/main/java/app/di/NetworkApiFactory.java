/*
 * Builds a Retrofit from three inputs: a session Providers object, a Gson converter and an
 * OkHttpClient. get() pulls each from its provider in that order, then provideApi passes them with
 * the stored module to the module method and returns the result only if it is non-null. The static
 * create and provideApi let callers build the factory or the value without calling the
 * constructor. ApiServiceFactory has the same shape but calls a different module method.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Produces the retrofit2.Retrofit through NetworkModule.provideRetrofit. Every get() asks the module again, so
 * any reuse of one instance is up to the module.
 */
public final class NetworkApiFactory implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final Provider<app.contracts.Providers> sessionProvider;

  private final Provider<com.google.gson.Gson> converterProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkApiFactory(NetworkModule module, Provider<app.contracts.Providers> sessionProvider,
      Provider<com.google.gson.Gson> converterProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkApiFactory create(NetworkModule module,
      Provider<app.contracts.Providers> sessionProvider, Provider<com.google.gson.Gson> converterProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkApiFactory(module, sessionProvider, converterProvider, clientProvider);
  }

  public static retrofit2.Retrofit provideApi(NetworkModule instance,
      app.contracts.Providers session, com.google.gson.Gson converter, OkHttpClient client) {
    retrofit2.Retrofit api = instance.provideRetrofit(session, converter, client);
    // A null Retrofit from the module is turned into a NullPointerException with this message
    // instead of being injected.
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideApi(module, sessionProvider.get(), converterProvider.get(), clientProvider.get());
  }
}
