package app.di;

import app.repository.ScheduleRepository;
import app.repository.TourSummaryRepository;

import k.a.a;

public final class ProvidedScheduleRepositoryFactory implements g.c.d_2<ScheduleRepository> {
  private final BindingModule module;

  private final a<TourSummaryRepository> providerProvider;

  public ProvidedScheduleRepositoryFactory(
      BindingModule module, a<TourSummaryRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Each call pulls a fresh value from providerProvider; nothing is cached here.
    return proxyProvideScheduleRepository(module, providerProvider.get());
  }

  public static ProvidedScheduleRepositoryFactory create(
      BindingModule module, a<TourSummaryRepository> providerProvider) {
    return new ProvidedScheduleRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindWeatherRepository(TourSummaryRepository)}. */
  public static ScheduleRepository proxyProvideScheduleRepository(
      BindingModule instance, TourSummaryRepository arg) {
    // The module's return value is ignored; arg is returned, and the cast throws
    // ClassCastException unless it is a ScheduleRepository.
    instance.bindWeatherRepository(arg);
    g.c.h_2.f(arg);
    return (ScheduleRepository) arg;
  }
}
