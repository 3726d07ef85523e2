/*
 * Exposes an EventRepositoryImpl as the EventRepository2 interface. get() takes an implementation
 * from daoProvider, and provideRepository passes it to the module's bindStatsRepository.
 */
package app.di;

import app.repository.EventRepository2;
import app.repository.EventRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<EventRepository2> {
  private final BindingModule module;

  private final Provider<EventRepositoryImpl> daoProvider;

  public RepositoryFactory(BindingModule module,
      Provider<EventRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static RepositoryFactory create(BindingModule module,
      Provider<EventRepositoryImpl> daoProvider) {
    return new RepositoryFactory(module, daoProvider);
  }

  public static EventRepository2 provideRepository(BindingModule instance,
      EventRepositoryImpl dao) {
    // Whatever this module call returns is ignored; the object handed back is the dao argument
    // itself, cast to EventRepository2, so a null dao fails the check below.
    instance.bindStatsRepository(dao);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return (EventRepository2) dao;
  }

  @Override
  public EventRepository2 get() {
    return provideRepository(module, daoProvider.get());
  }
}
