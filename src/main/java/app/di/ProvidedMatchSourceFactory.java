package app.di;

import app.repository.MatchRepository;
import app.repository.MatchSource;

import k.a.a;

public final class ProvidedMatchSourceFactory implements g.c.d_2<MatchSource> {
  private final BindingModule module;

  private final a<MatchRepository> providerProvider;

  public ProvidedMatchSourceFactory(BindingModule module, a<MatchRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MatchSource get() {
    // Each call pulls a fresh value from providerProvider; nothing is cached here.
    return proxyProvideMatchSource(module, providerProvider.get());
  }

  public static ProvidedMatchSourceFactory create(
      BindingModule module, a<MatchRepository> providerProvider) {
    return new ProvidedMatchSourceFactory(module, providerProvider);
  }

  /** Proxies {@link BindingModule#bindNewsDataSource(MatchRepository)}. */
  public static MatchSource proxyProvideMatchSource(
      BindingModule instance, MatchRepository arg) {
    // The module's return value is ignored; arg itself is returned, and the cast throws
    // ClassCastException unless it is a MatchSource.
    instance.bindNewsDataSource(arg);
    g.c.h_2.f(arg);
    return (MatchSource) arg;
  }
}
