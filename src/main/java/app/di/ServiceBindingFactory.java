package app.di;

import app.repository.StaticDataRepositoryImpl;
import app.repository.TourDetailRepository;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

/**
 * Exposes a StaticDataRepositoryImpl as TourDetailRepository after registering it through
 * BindingModule.bindMediaRepository.
 */
public final class ServiceBindingFactory implements d_2<TourDetailRepository> {
  private final BindingModule module;

  private final a<StaticDataRepositoryImpl> repositoryProvider;

  public ServiceBindingFactory(BindingModule module,
      a<StaticDataRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceBindingFactory create(BindingModule module,
      a<StaticDataRepositoryImpl> repositoryProvider) {
    return new ServiceBindingFactory(module, repositoryProvider);
  }

  public static TourDetailRepository provideService(BindingModule instance,
      StaticDataRepositoryImpl repository) {
    // The bound implementation itself is handed out.
    instance.bindMediaRepository(repository);
    h_2.f(repository);
    // The cast throws ClassCastException if the implementation stops implementing
    // TourDetailRepository.
    return (TourDetailRepository) repository;
  }

  @Override
  public TourDetailRepository get() {
    return provideService(module, repositoryProvider.get());
  }
}
