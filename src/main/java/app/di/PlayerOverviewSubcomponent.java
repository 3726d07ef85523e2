/*
 * Declares the Dagger Android member injector for PlayerOverviewFragment and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerOverviewFragment;

public interface PlayerOverviewSubcomponent extends AndroidInjector<PlayerOverviewFragment> {
  interface Builder extends AndroidInjector.Factory<PlayerOverviewFragment> {
  }
}
