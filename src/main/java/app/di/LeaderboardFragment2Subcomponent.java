/*
 * Declares the Dagger Android member injector for LeaderboardFragment2 and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment2;

public interface LeaderboardFragment2Subcomponent extends AndroidInjector<LeaderboardFragment2> {
  interface Builder extends AndroidInjector.Factory<LeaderboardFragment2> {
  }
}
