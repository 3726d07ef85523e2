/*
 * Declares the Dagger Android member injector for PlayerStatsFragment and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerStatsFragment;

public interface PlayerStatsSubcomponent extends AndroidInjector<PlayerStatsFragment> {
  interface Builder extends AndroidInjector.Factory<PlayerStatsFragment> {
  }
}
