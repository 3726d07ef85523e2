/*
 * Exposes a StaticDataRepositoryImpl as the TourDetailRepository interface. get() obtains the
 * implementation from repositoryProvider and hands it to provideService, which calls the module's
 * bindMediaRepository with it before returning it.
 */
package app.di;

import app.repository.StaticDataRepositoryImpl;
import app.repository.TourDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBindingFactory implements Factory<TourDetailRepository> {
  private final BindingModule module;

  private final Provider<StaticDataRepositoryImpl> repositoryProvider;

  public ServiceBindingFactory(BindingModule module,
      Provider<StaticDataRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceBindingFactory create(BindingModule module,
      Provider<StaticDataRepositoryImpl> repositoryProvider) {
    return new ServiceBindingFactory(module, repositoryProvider);
  }

  public static TourDetailRepository provideService(BindingModule instance,
      StaticDataRepositoryImpl repository) {
    // The bound implementation itself is handed out.
    instance.bindMediaRepository(repository);
    // The check runs after the module call, so a null repository is first passed to
    // bindMediaRepository and only then rejected with NullPointerException.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    // The cast throws ClassCastException if the implementation is not a TourDetailRepository.
    return (TourDetailRepository) repository;
  }

  @Override
  public TourDetailRepository get() {
    return provideService(module, repositoryProvider.get());
  }
}
