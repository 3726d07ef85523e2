package app.di;

import app.repository.EventRepository2;
import app.repository.EventRepositoryImpl;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

public final class RepositoryFactory implements d_2<EventRepository2> {
  private final BindingModule module;

  private final a<EventRepositoryImpl> daoProvider;

  public RepositoryFactory(BindingModule module,
      a<EventRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static RepositoryFactory create(BindingModule module,
      a<EventRepositoryImpl> daoProvider) {
    return new RepositoryFactory(module, daoProvider);
  }

  /**
   * bindStatsRepository is called only for its effect. The same EventRepositoryImpl object is then
   * returned as EventRepository2, so both types share one instance.
   */
  public static EventRepository2 provideRepository(BindingModule instance,
      EventRepositoryImpl dao) {
    instance.bindStatsRepository(dao);
    h_2.f(dao);
    return (EventRepository2) dao;
  }

  @Override
  public EventRepository2 get() {
    return provideRepository(module, daoProvider.get());
  }
}
