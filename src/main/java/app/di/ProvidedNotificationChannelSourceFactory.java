/*
 * Binds NotificationChannelRepository as NotificationChannelSource. get() resolves the repository
 * from its provider, runs it through BindingModule.bindEventRepository, null-checks it and returns
 * it cast to the source interface; no instance is retained, so reuse depends on the upstream
 * provider.
 */
package app.di;

import app.repository.NotificationChannelRepository;
import app.repository.NotificationChannelSource;

import javax.inject.Provider;

public final class ProvidedNotificationChannelSourceFactory
    implements dagger.internal.Factory<NotificationChannelSource> {
  private final BindingModule module;

  private final Provider<NotificationChannelRepository> providerProvider;

  public ProvidedNotificationChannelSourceFactory(
      BindingModule module, Provider<NotificationChannelRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationChannelSource get() {
    return proxyProvideNotificationChannelSource(module, providerProvider.get());
  }

  public static ProvidedNotificationChannelSourceFactory create(
      BindingModule module, Provider<NotificationChannelRepository> providerProvider) {
    return new ProvidedNotificationChannelSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindEventRepository(NotificationChannelRepository)}. */
  public static NotificationChannelSource proxyProvideNotificationChannelSource(
      BindingModule instance, NotificationChannelRepository arg) {
    // The module call's result is unused; the argument is what gets returned.
    instance.bindEventRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // The cast succeeds only when the repository implements NotificationChannelSource.
    return (NotificationChannelSource) arg;
  }
}
