/*
 * Supplies ScheduleRepository by resolving a TourSummaryRepository, calling
 * BindingModule.bindWeatherRepository with it and returning the same object after a null check.
 * Nothing is cached, so each get() hits the upstream provider again.
 */
package app.di;

import app.repository.ScheduleRepository;
import app.repository.TourSummaryRepository;

import javax.inject.Provider;

public final class ProvidedScheduleRepositoryFactory implements dagger.internal.Factory<ScheduleRepository> {
  private final BindingModule module;

  private final Provider<TourSummaryRepository> providerProvider;

  public ProvidedScheduleRepositoryFactory(
      BindingModule module, Provider<TourSummaryRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ScheduleRepository get() {
    return proxyProvideScheduleRepository(module, providerProvider.get());
  }

  public static ProvidedScheduleRepositoryFactory create(
      BindingModule module, Provider<TourSummaryRepository> providerProvider) {
    return new ProvidedScheduleRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindWeatherRepository(TourSummaryRepository)}. */
  public static ScheduleRepository proxyProvideScheduleRepository(
      BindingModule instance, TourSummaryRepository arg) {
    // Called only for its effect; the result is dropped.
    instance.bindWeatherRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Succeeds only if the TourSummaryRepository instance also implements ScheduleRepository.
    return (ScheduleRepository) arg;
  }
}
