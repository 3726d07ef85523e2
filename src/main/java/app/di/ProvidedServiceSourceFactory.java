/*
 * Binds ServiceRepository as ServiceSource: get() resolves the repository, invokes
 * BindingModule.bindTicketRepository on it, null-checks it and returns it cast to ServiceSource.
 */
package app.di;

import app.repository.ServiceRepository;
import app.repository.ServiceSource;

import javax.inject.Provider;

public final class ProvidedServiceSourceFactory implements dagger.internal.Factory<ServiceSource> {
  private final BindingModule module;

  private final Provider<ServiceRepository> providerProvider;

  public ProvidedServiceSourceFactory(BindingModule module, Provider<ServiceRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ServiceSource get() {
    // No caching happens here; every call resolves the provider and repeats the binding step.
    return proxyProvideServiceSource(module, providerProvider.get());
  }

  public static ProvidedServiceSourceFactory create(
      BindingModule module, Provider<ServiceRepository> providerProvider) {
    return new ProvidedServiceSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindTicketRepository(ServiceRepository)}. */
  public static ServiceSource proxyProvideServiceSource(
      BindingModule instance, ServiceRepository arg) {
    // Its return value is not used; the argument is what is handed out.
    instance.bindTicketRepository(arg);
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    // Requires ServiceRepository to implement ServiceSource.
    return (ServiceSource) arg;
  }
}
