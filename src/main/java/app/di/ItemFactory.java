package app.di;

import app.repository.RoundRepository;
import app.repository.RoundSource;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

public final class ItemFactory implements d_2<RoundSource> {
  private final BindingModule module;

  private final a<RoundRepository> daoProvider;

  public ItemFactory(BindingModule module, a<RoundRepository> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ItemFactory create(BindingModule module,
      a<RoundRepository> daoProvider) {
    return new ItemFactory(module, daoProvider);
  }

  /**
   * bindHoleRepository is called only for its effect. The same RoundRepository object is then
   * returned, cast to RoundSource.
   */
  public static RoundSource provideItem(BindingModule instance, RoundRepository dao) {
    instance.bindHoleRepository(dao);
    h_2.f(dao);
    return (RoundSource) dao;
  }

  @Override
  public RoundSource get() {
    return provideItem(module, daoProvider.get());
  }
}
