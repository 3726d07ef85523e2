/*
 * Declares the Dagger Android member injector for PlayerWinsResultsFragment and the factory type
 * that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerWinsResultsFragment;

public interface PlayerWinsResultsSubcomponent extends AndroidInjector<PlayerWinsResultsFragment> {
  interface Builder extends AndroidInjector.Factory<PlayerWinsResultsFragment> {
  }
}
