package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPageFragment;

public interface LeaderboardPageSubcomponent extends g.b.b<LeaderboardPageFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * LeaderboardPageFragment.
   */
  interface Builder extends g.b.b.a<LeaderboardPageFragment> {
  }
}
