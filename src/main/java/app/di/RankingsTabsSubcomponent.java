package app.di;

import com.renrovo.europeantour.ui.view.rankings.RankingsTabsFragment;

public interface RankingsTabsSubcomponent extends g.b.b<RankingsTabsFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's RankingsTabsFragment.
   */
  interface Builder extends g.b.b.a<RankingsTabsFragment> {
  }
}
