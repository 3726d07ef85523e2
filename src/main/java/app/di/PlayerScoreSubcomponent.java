/*
 * Declares the Dagger Android injector for PlayerScoreActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity;

public interface PlayerScoreSubcomponent extends AndroidInjector<PlayerScoreActivity> {
  interface Builder extends AndroidInjector.Factory<PlayerScoreActivity> {}
}
