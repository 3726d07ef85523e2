/*
 * get() draws an EtRemoteDataSourceImpl from the provider on every call. It routes that object
 * through provideAnalytics, which invokes the module's bindAuthDataSource and hands back that same
 * object typed as RemoteDataSource.
 */
package app.di;

import app.data.repository.RemoteDataSource;
import app.account.gigya.EtRemoteDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RemoteDataSource backed by EtRemoteDataSourceImpl through BindingModule. Keeps no
 * instance; only the provider is stored.
 */
public final class ModuleAnalyticsFactory implements Factory<RemoteDataSource> {
  private final BindingModule module;

  private final Provider<EtRemoteDataSourceImpl> providerProvider;

  public ModuleAnalyticsFactory(BindingModule module, Provider<EtRemoteDataSourceImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public RemoteDataSource get() {
    return provideAnalytics(module, providerProvider.get());
  }

  /**
   * Only stores its arguments; the provider is not queried until get(), so creating the factory
   * builds nothing.
   */
  public static ModuleAnalyticsFactory create(BindingModule module,
      Provider<EtRemoteDataSourceImpl> provider) {
    return new ModuleAnalyticsFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindAuthDataSource(EtRemoteDataSourceImpl)} and returns the given instance.
   */
  public static RemoteDataSource provideAnalytics(BindingModule instance,
      EtRemoteDataSourceImpl authRemoteDataSource) {
    // Any value bindAuthDataSource returns is dropped. This call comes before the null check, so a
    // null argument reaches the module first and only then fails with NullPointerException in the
    // check that follows.
    instance.bindAuthDataSource(authRemoteDataSource);
    Preconditions.checkNotNull(authRemoteDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return (RemoteDataSource) authRemoteDataSource;
  }
}
