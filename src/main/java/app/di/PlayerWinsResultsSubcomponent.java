package app.di;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerWinsResultsFragment;

public interface PlayerWinsResultsSubcomponent extends g.b.b<PlayerWinsResultsFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * PlayerWinsResultsFragment.
   */
  interface Builder extends g.b.b.a<PlayerWinsResultsFragment> {
  }
}
