/*
 * Supplies SharedPreferences by calling NetworkModule.provideSharedPreferences with a Context.
 * get() resolves the Context from contextProvider on every call, and providePreferences forwards
 * it to the module and returns the result. Any reuse of one SharedPreferences object is up to the
 * module and the Context provider.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(NetworkModule instance,
      Context context) {
    SharedPreferences preferences = instance.provideSharedPreferences(context);
    // A null result raises NullPointerException here rather than being returned to the caller.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }
}
