/*
 * Declares the Dagger Android member injector for LeaderboardListFragment and the factory type
 * that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardListFragment;

public interface LeaderboardListSubcomponent extends AndroidInjector<LeaderboardListFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardListFragment> {
  }
}
