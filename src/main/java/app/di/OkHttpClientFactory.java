/*
 * Supplies the OkHttpClient by handing an Android Context to NetworkModule.provideOkHttpClient.
 * get() resolves the Context from its provider on each call and passes it, with the stored module,
 * to the static provideClient.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new OkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideClient(NetworkModule instance,
      Context context) {
    OkHttpClient client = instance.provideOkHttpClient(context);
    // If the module returns null, this throws NullPointerException with the given message, so
    // callers of get() never receive a null client.
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(module, contextProvider.get());
  }
}
