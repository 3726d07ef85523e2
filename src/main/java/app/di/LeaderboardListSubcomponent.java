package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardListFragment;

public interface LeaderboardListSubcomponent extends g.b.b<LeaderboardListFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * LeaderboardListFragment.
   */
  interface Builder extends g.b.b.a<LeaderboardListFragment> {
  }
}
