/*
 * Serves an EventRepository as EventSource. get() fetches the repository from the provider and
 * hands it to provideEventSource, which calls bindPlayersRepository on the module and returns the
 * very object it received.
 */
package app.di;

import app.repository.EventSource;
import app.repository.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleEventSourceFactory implements Factory<EventSource> {
  private final BindingModule module;

  /**
   * Asked again on each get(); this factory keeps no copy of what it returns.
   */
  private final Provider<EventRepository> providerProvider;

  public ModuleEventSourceFactory(BindingModule module, Provider<EventRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public EventSource get() {
    return provideEventSource(module, providerProvider.get());
  }

  public static ModuleEventSourceFactory create(BindingModule module,
      Provider<EventRepository> provider) {
    return new ModuleEventSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindPlayersRepository(EventRepository)} and returns the given instance.
   */
  public static EventSource provideEventSource(BindingModule instance, EventRepository r) {
    // Happens before the null check with its result unused, so null input is passed to the module
    // before NullPointerException is raised.
    instance.bindPlayersRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (EventSource) r;
  }
}
