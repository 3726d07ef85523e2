/*
 * Declares the Dagger Android member injector for RankingsTabsFragment and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.rankings.RankingsTabsFragment;

public interface RankingsTabsSubcomponent extends AndroidInjector<RankingsTabsFragment> {
  interface Builder extends AndroidInjector.Factory<RankingsTabsFragment> {
  }
}
