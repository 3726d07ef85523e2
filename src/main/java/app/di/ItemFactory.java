/*
 * Exposes a RoundRepository as RoundSource: get() fetches a RoundRepository from daoProvider, and
 * provideItem passes it to the module's bindHoleRepository.
 */
package app.di;

import app.repository.RoundRepository;
import app.repository.RoundSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFactory implements Factory<RoundSource> {
  private final BindingModule module;

  private final Provider<RoundRepository> daoProvider;

  public ItemFactory(BindingModule module, Provider<RoundRepository> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ItemFactory create(BindingModule module,
      Provider<RoundRepository> daoProvider) {
    return new ItemFactory(module, daoProvider);
  }

  public static RoundSource provideItem(BindingModule instance, RoundRepository dao) {
    // The module call's result is discarded; the returned RoundSource is the same object that came
    // in, and the cast throws ClassCastException if it is not a RoundSource.
    instance.bindHoleRepository(dao);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return (RoundSource) dao;
  }

  @Override
  public RoundSource get() {
    return provideItem(module, daoProvider.get());
  }
}
