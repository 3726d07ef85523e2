/*
 * Injects LeaderboardFragment members through Dagger Android; the nested Builder is the injector's
 * factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment;

import dagger.android.AndroidInjector;

public interface LeaderboardFragmentSubcomponent extends AndroidInjector<LeaderboardFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardFragment> {}
}
