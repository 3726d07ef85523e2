package app.di;

import com.renrovo.europeantour.ui.view.rankings.RankingsFragment2;

public interface RankingsFragment2Subcomponent extends g.b.b<RankingsFragment2> {
  /**
   * Builder must name RankingsFragment2, the same type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<RankingsFragment2> {
  }
}
