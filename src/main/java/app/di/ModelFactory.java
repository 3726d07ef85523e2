package app.di;

import app.repository.RoundRepository2;
import app.repository.RoundRepositoryImpl;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

public final class ModelFactory implements d_2<RoundRepository2> {
  private final BindingModule module;

  private final a<RoundRepositoryImpl> daoProvider;

  public ModelFactory(BindingModule module,
      a<RoundRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ModelFactory create(BindingModule module,
      a<RoundRepositoryImpl> daoProvider) {
    return new ModelFactory(module, daoProvider);
  }

  /**
   * bindLeaderboardRepository is called only for its effect. The same RoundRepositoryImpl object
   * is then returned as RoundRepository2.
   */
  public static RoundRepository2 provideModel(BindingModule instance,
      RoundRepositoryImpl dao) {
    instance.bindLeaderboardRepository(dao);
    h_2.f(dao);
    return (RoundRepository2) dao;
  }

  @Override
  public RoundRepository2 get() {
    return provideModel(module, daoProvider.get());
  }
}
