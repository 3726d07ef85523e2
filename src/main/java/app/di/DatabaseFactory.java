package app.di;

import g.c.d_2;
import g.c.h_2;

/**
 * Has no dependencies. Every get() calls provideGson with no arguments.
 */
public final class DatabaseFactory implements d_2<f.e.d.f_2> {
  private final NetworkModule module;

  public DatabaseFactory(NetworkModule module) {
    this.module = module;
  }

  public static DatabaseFactory create(NetworkModule module) {
    return new DatabaseFactory(module);
  }

  public static f.e.d.f_2 provideDatabase(NetworkModule instance) {
    f.e.d.f_2 gson = instance.provideGson();
    h_2.f(gson);
    return gson;
  }

  @Override
  public f.e.d.f_2 get() {
    return provideDatabase(module);
  }
}
