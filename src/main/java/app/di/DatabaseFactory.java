/*
 * Supplies a Gson by calling NetworkModule.provideGson on every get(), with no other inputs; the
 * check in provideDatabase turns a null result into a NullPointerException rather than returning
 * it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<com.google.gson.Gson> {
  private final NetworkModule module;

  public DatabaseFactory(NetworkModule module) {
    this.module = module;
  }

  public static DatabaseFactory create(NetworkModule module) {
    return new DatabaseFactory(module);
  }

  public static com.google.gson.Gson provideDatabase(NetworkModule instance) {
    com.google.gson.Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  @Override
  public com.google.gson.Gson get() {
    return provideDatabase(module);
  }
}
