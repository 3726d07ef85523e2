package app.di;

import app.repository.NotificationChannelRepository;
import app.repository.NotificationChannelSource;

import k.a.a;

public final class ProvidedNotificationChannelSourceFactory
    implements g.c.d_2<NotificationChannelSource> {
  private final BindingModule module;

  private final a<NotificationChannelRepository> providerProvider;

  public ProvidedNotificationChannelSourceFactory(
      BindingModule module, a<NotificationChannelRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationChannelSource get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvideNotificationChannelSource(module, providerProvider.get());
  }

  public static ProvidedNotificationChannelSourceFactory create(
      BindingModule module, a<NotificationChannelRepository> providerProvider) {
    return new ProvidedNotificationChannelSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindEventRepository(NotificationChannelRepository)}. */
  public static NotificationChannelSource proxyProvideNotificationChannelSource(
      BindingModule instance, NotificationChannelRepository arg) {
    // Only the module call's side effects matter here; arg is returned and the cast throws
    // ClassCastException unless it is a NotificationChannelSource.
    instance.bindEventRepository(arg);
    g.c.h_2.f(arg);
    return (NotificationChannelSource) arg;
  }
}
