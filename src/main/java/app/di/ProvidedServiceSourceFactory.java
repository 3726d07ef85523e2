package app.di;

import app.repository.ServiceRepository;
import app.repository.ServiceSource;

import k.a.a;

public final class ProvidedServiceSourceFactory implements g.c.d_2<ServiceSource> {
  private final BindingModule module;

  private final a<ServiceRepository> providerProvider;

  public ProvidedServiceSourceFactory(BindingModule module, a<ServiceRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ServiceSource get() {
    // Each call asks providerProvider again; this class keeps no instance between calls.
    return proxyProvideServiceSource(module, providerProvider.get());
  }

  public static ProvidedServiceSourceFactory create(
      BindingModule module, a<ServiceRepository> providerProvider) {
    return new ProvidedServiceSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindTicketRepository(ServiceRepository)}. */
  public static ServiceSource proxyProvideServiceSource(
      BindingModule instance, ServiceRepository arg) {
    // The module call's result is dropped; arg is returned, and the cast throws ClassCastException
    // unless it is a ServiceSource.
    instance.bindTicketRepository(arg);
    g.c.h_2.f(arg);
    return (ServiceSource) arg;
  }
}
