/*
 * Exposes a RoundRepositoryImpl as the RoundRepository2 interface. get() takes an implementation
 * from daoProvider, and provideModel hands it to the module's bindLeaderboardRepository before
 * returning it.
 */
package app.di;

import app.repository.RoundRepository2;
import app.repository.RoundRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Factory<RoundRepository2> {
  private final BindingModule module;

  private final Provider<RoundRepositoryImpl> daoProvider;

  public ModelFactory(BindingModule module,
      Provider<RoundRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ModelFactory create(BindingModule module,
      Provider<RoundRepositoryImpl> daoProvider) {
    return new ModelFactory(module, daoProvider);
  }

  public static RoundRepository2 provideModel(BindingModule instance,
      RoundRepositoryImpl dao) {
    instance.bindLeaderboardRepository(dao);
    // The checked value is the incoming dao, not anything the module returned, so this
    // NullPointerException fires only when daoProvider itself supplied null.
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return (RoundRepository2) dao;
  }

  @Override
  public RoundRepository2 get() {
    return provideModel(module, daoProvider.get());
  }
}
