package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardDetailFragment;

public interface LeaderboardDetailSubcomponent extends g.b.b<LeaderboardDetailFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * LeaderboardDetailFragment.
   */
  interface Builder extends g.b.b.a<LeaderboardDetailFragment> {
  }
}
