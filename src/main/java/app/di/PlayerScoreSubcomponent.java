package app.di;

import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity;

public interface PlayerScoreSubcomponent extends g.b.b<PlayerScoreActivity> {
  /**
   * Builder must name the same PlayerScoreActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<PlayerScoreActivity> {}
}
