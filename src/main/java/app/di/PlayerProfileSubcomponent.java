package app.di;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;

public interface PlayerProfileSubcomponent extends g.b.b<PlayerProfileActivity> {
  /**
   * Builder must name the same PlayerProfileActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<PlayerProfileActivity> {}
}
