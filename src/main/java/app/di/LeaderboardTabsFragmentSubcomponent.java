/*
 * Member injector for LeaderboardTabsFragment; the nested Builder is the AndroidInjector.Factory
 * that produces it.
 */
package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardTabsFragment;

import dagger.android.AndroidInjector;

public interface LeaderboardTabsFragmentSubcomponent extends AndroidInjector<LeaderboardTabsFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardTabsFragment> {}
}
