package app.di;

import com.renrovo.europeantour.ui.view.onboarding.ChooseFavouritePlayersActivity;

public interface ChooseFavouritePlayersSubcomponent
    extends g.b.b<ChooseFavouritePlayersActivity> {
  /**
   * Builder must name the same ChooseFavouritePlayersActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ChooseFavouritePlayersActivity> {}
}
