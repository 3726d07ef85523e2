/*
 * Dagger Android injector for LeaderboardPagerFragment, with a nested Builder that creates it from
 * a fragment instance.
 */
package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPagerFragment;

import dagger.android.AndroidInjector;

public interface LeaderboardPagerFragmentSubcomponent extends AndroidInjector<LeaderboardPagerFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardPagerFragment> {}
}
