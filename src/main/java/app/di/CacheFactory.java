package app.di;

import android.content.Context;

import remote.api.AccountsApi;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

/**
 * Builds AccountsApi through provideGigyaApi from an o.n_2 and a Context.
 */
public final class CacheFactory implements d_2<AccountsApi> {
  private final NetworkModule module;

  private final a<o.n_2> apiProvider;

  private final a<Context> contextProvider;

  public CacheFactory(NetworkModule module, a<o.n_2> apiProvider,
      a<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(NetworkModule module,
      a<o.n_2> apiProvider, a<Context> contextProvider) {
    return new CacheFactory(module, apiProvider, contextProvider);
  }

  public static AccountsApi provideCache(NetworkModule instance, o.n_2 api,
      Context context) {
    AccountsApi accountsApi = instance.provideGigyaApi(api, context);
    h_2.f(accountsApi);
    return accountsApi;
  }

  @Override
  public AccountsApi get() {
    // The api provider is resolved before the context provider on every call.
    return provideCache(module, apiProvider.get(), contextProvider.get());
  }
}
