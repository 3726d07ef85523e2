/*
 * Binds MatchRepository as MatchSource: each get() resolves a MatchRepository, calls
 * BindingModule.bindNewsDataSource on it, verifies it is non-null and hands the same object back
 * cast to MatchSource.
 */
package app.di;

import app.repository.MatchRepository;
import app.repository.MatchSource;

import javax.inject.Provider;

public final class ProvidedMatchSourceFactory implements dagger.internal.Factory<MatchSource> {
  private final BindingModule module;

  private final Provider<MatchRepository> providerProvider;

  public ProvidedMatchSourceFactory(BindingModule module, Provider<MatchRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MatchSource get() {
    return proxyProvideMatchSource(module, providerProvider.get());
  }

  public static ProvidedMatchSourceFactory create(
      BindingModule module, Provider<MatchRepository> providerProvider) {
    return new ProvidedMatchSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindNewsDataSource(MatchRepository)}. */
  public static MatchSource proxyProvideMatchSource(
      BindingModule instance, MatchRepository arg) {
    // Invoked only for its effect; its result is dropped.
    instance.bindNewsDataSource(arg);
    // A null from the upstream provider raises NullPointerException here with the given message
    // rather than being injected.
    dagger.internal.Preconditions.checkNotNull(arg, "Cannot return null from a non-@Nullable @Provides method");
    return (MatchSource) arg;
  }
}
