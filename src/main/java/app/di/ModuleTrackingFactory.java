/*
 * Exposes a TrackingRemoteDataSourceImpl as SponsorTracker. get() reads the data source from
 * trackingDataSourceProvider and sends it through provideTracking. provideTracking invokes the
 * module's bindTrackingDataSource and returns the same object, so the returned tracker is the data
 * source itself.
 */
package app.di;

import com.renrovo.europeantour.framework.remote.response.TrackingRemoteDataSourceImpl;

import app.data.repository.SponsorTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleTrackingFactory implements Factory<SponsorTracker> {
  private final BindingModule module;

  /**
   * Queried on every get(); the factory keeps no tracker between calls.
   */
  private final Provider<TrackingRemoteDataSourceImpl> trackingDataSourceProvider;

  public ModuleTrackingFactory(BindingModule module,
      Provider<TrackingRemoteDataSourceImpl> trackingDataSourceProvider) {
    this.module = module;
    this.trackingDataSourceProvider = trackingDataSourceProvider;
  }

  @Override
  public SponsorTracker get() {
    return provideTracking(module, trackingDataSourceProvider.get());
  }

  /**
   * Only stores its arguments; no data source is requested while the factory is created.
   */
  public static ModuleTrackingFactory create(BindingModule module,
      Provider<TrackingRemoteDataSourceImpl> trackingDataSourceProvider) {
    return new ModuleTrackingFactory(module, trackingDataSourceProvider);
  }

  /**
   * Calls {@link BindingModule#bindTrackingDataSource(TrackingRemoteDataSourceImpl)} and returns the given instance.
   */
  public static SponsorTracker provideTracking(BindingModule instance,
      TrackingRemoteDataSourceImpl trackingDataSource) {
    // Any value it returns is ignored, and it runs before the null check, so a null data source
    // reaches the module first and then fails with NullPointerException.
    instance.bindTrackingDataSource(trackingDataSource);
    Preconditions.checkNotNull(trackingDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return (SponsorTracker) trackingDataSource;
  }
}
