package app.di;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerOverviewFragment;

public interface PlayerOverviewSubcomponent extends g.b.b<PlayerOverviewFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * PlayerOverviewFragment.
   */
  interface Builder extends g.b.b.a<PlayerOverviewFragment> {
  }
}
