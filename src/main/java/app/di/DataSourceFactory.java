/*
 * Exposes a StrokePlayRepositoryImpl as the StrokePlayRepository interface. get() obtains an
 * implementation from daoProvider and passes it to provideDataSource, which calls the module's
 * bindCourseRepository with it.
 */
package app.di;

import app.repository.StrokePlayRepository;
import app.repository.StrokePlayRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<StrokePlayRepository> {
  private final BindingModule module;

  private final Provider<StrokePlayRepositoryImpl> daoProvider;

  public DataSourceFactory(BindingModule module,
      Provider<StrokePlayRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static DataSourceFactory create(BindingModule module,
      Provider<StrokePlayRepositoryImpl> daoProvider) {
    return new DataSourceFactory(module, daoProvider);
  }

  public static StrokePlayRepository provideDataSource(BindingModule instance,
      StrokePlayRepositoryImpl dao) {
    // The module call's return value is not used; the object returned below is the same dao that
    // was passed in, cast to the interface.
    instance.bindCourseRepository(dao);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return (StrokePlayRepository) dao;
  }

  @Override
  public StrokePlayRepository get() {
    return provideDataSource(module, daoProvider.get());
  }
}
