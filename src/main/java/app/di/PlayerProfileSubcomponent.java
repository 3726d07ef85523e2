/*
 * Declares the Dagger Android member injector for PlayerProfileActivity and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;

public interface PlayerProfileSubcomponent extends AndroidInjector<PlayerProfileActivity> {
  interface Builder extends AndroidInjector.Factory<PlayerProfileActivity> {}
}
