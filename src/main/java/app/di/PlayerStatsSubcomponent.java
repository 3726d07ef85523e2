package app.di;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerStatsFragment;

public interface PlayerStatsSubcomponent extends g.b.b<PlayerStatsFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's PlayerStatsFragment.
   */
  interface Builder extends g.b.b.a<PlayerStatsFragment> {
  }
}
