package app.di;

import app.repository.StrokePlayRepository;
import app.repository.StrokePlayRepositoryImpl;

import g.c.d_2;
import g.c.h_2;

import k.a.a;

public final class DataSourceFactory implements d_2<StrokePlayRepository> {
  private final BindingModule module;

  private final a<StrokePlayRepositoryImpl> daoProvider;

  public DataSourceFactory(BindingModule module,
      a<StrokePlayRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static DataSourceFactory create(BindingModule module,
      a<StrokePlayRepositoryImpl> daoProvider) {
    return new DataSourceFactory(module, daoProvider);
  }

  /**
   * bindCourseRepository is called only for its effect. The same StrokePlayRepositoryImpl object
   * is then returned, cast to StrokePlayRepository.
   */
  public static StrokePlayRepository provideDataSource(BindingModule instance,
      StrokePlayRepositoryImpl dao) {
    instance.bindCourseRepository(dao);
    h_2.f(dao);
    return (StrokePlayRepository) dao;
  }

  @Override
  public StrokePlayRepository get() {
    return provideDataSource(module, daoProvider.get());
  }
}
