/*
 * Turns a Retrofit and an Android Context into an AccountsApi by delegating to NetworkModule.
 * get() resolves the Retrofit first, then the Context, and passes both with the stored module to
 * the static provideCache, which checks the result for null before returning it.
 */
package app.di;

import android.content.Context;

import remote.api.AccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AccountsApi through provideGigyaApi from an retrofit2.Retrofit and a Context.
 */
public final class CacheFactory implements Factory<AccountsApi> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> apiProvider;

  private final Provider<Context> contextProvider;

  public CacheFactory(NetworkModule module, Provider<retrofit2.Retrofit> apiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(NetworkModule module,
      Provider<retrofit2.Retrofit> apiProvider, Provider<Context> contextProvider) {
    return new CacheFactory(module, apiProvider, contextProvider);
  }

  public static AccountsApi provideCache(NetworkModule instance, retrofit2.Retrofit api,
      Context context) {
    AccountsApi accountsApi = instance.provideGigyaApi(api, context);
    Preconditions.checkNotNull(accountsApi, "Cannot return null from a non-@Nullable @Provides method");
    return accountsApi;
  }

  @Override
  public AccountsApi get() {
    // Each call asks both providers again, so whether the same AccountsApi comes back depends on
    // the module and the providers, not on this factory.
    return provideCache(module, apiProvider.get(), contextProvider.get());
  }
}
