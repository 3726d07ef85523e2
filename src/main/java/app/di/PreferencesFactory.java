package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

/**
 * Lives on NetworkModule, although it yields SharedPreferences. Every get() calls
 * provideSharedPreferences again with the current Context.
 */
public final class PreferencesFactory implements d_2<SharedPreferences> {
  private final NetworkModule module;

  private final a<Context> contextProvider;

  public PreferencesFactory(NetworkModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(NetworkModule module,
      a<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(NetworkModule instance,
      Context context) {
    SharedPreferences preferences = instance.provideSharedPreferences(context);
    h_2.f(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }
}
