package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment2;

public interface LeaderboardFragment2Subcomponent extends g.b.b<LeaderboardFragment2> {
  /**
   * Builder must name LeaderboardFragment2, the same type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<LeaderboardFragment2> {
  }
}
