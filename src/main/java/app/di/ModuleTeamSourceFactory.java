/*
 * Gives out a TeamRepository as TeamSource. get() takes the repository from the provider and
 * passes it through provideTeamSource, which calls bindScheduleRepository on the module and
 * returns the argument itself.
 */
package app.di;

import app.repository.TeamSource;
import app.repository.TeamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleTeamSourceFactory implements Factory<TeamSource> {
  private final BindingModule module;

  private final Provider<TeamRepository> providerProvider;

  public ModuleTeamSourceFactory(BindingModule module, Provider<TeamRepository> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public TeamSource get() {
    return provideTeamSource(module, providerProvider.get());
  }

  /**
   * Records the arguments without invoking the provider, so nothing is built until get().
   */
  public static ModuleTeamSourceFactory create(BindingModule module, Provider<TeamRepository> provider) {
    return new ModuleTeamSourceFactory(module, provider);
  }

  /**
   * Calls {@link BindingModule#bindScheduleRepository(TeamRepository)} and returns the given instance.
   */
  public static TeamSource provideTeamSource(BindingModule instance, TeamRepository r) {
    // Precedes the null check with its result discarded; a null repository therefore reaches
    // bindScheduleRepository before NullPointerException is thrown.
    instance.bindScheduleRepository(r);
    Preconditions.checkNotNull(r, "Cannot return null from a non-@Nullable @Provides method");
    return (TeamSource) r;
  }
}
