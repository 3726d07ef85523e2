/*
 * Declares the Dagger Android member injector for LeaderboardPageFragment and the factory type
 * that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPageFragment;

public interface LeaderboardPageSubcomponent extends AndroidInjector<LeaderboardPageFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardPageFragment> {
  }
}
