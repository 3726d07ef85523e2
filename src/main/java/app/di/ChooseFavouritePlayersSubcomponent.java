/*
 * Declares the Dagger Android injector that fills ChooseFavouritePlayersActivity's injected
 * members, plus the factory interface used to create it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.ChooseFavouritePlayersActivity;

public interface ChooseFavouritePlayersSubcomponent
    extends AndroidInjector<ChooseFavouritePlayersActivity> {
  interface Builder extends AndroidInjector.Factory<ChooseFavouritePlayersActivity> {}
}
