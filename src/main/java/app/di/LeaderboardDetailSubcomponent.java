/*
 * Declares the Dagger Android member injector for LeaderboardDetailFragment and the factory type
 * that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardDetailFragment;

public interface LeaderboardDetailSubcomponent extends AndroidInjector<LeaderboardDetailFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardDetailFragment> {
  }
}
