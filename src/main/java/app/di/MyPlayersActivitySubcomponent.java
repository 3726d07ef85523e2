/*
 * Dagger Android injector for MyPlayersActivity; its Builder is the factory that creates it.
 */
package app.di;

import com.renrovo.europeantour.ui.view.profile.MyPlayersActivity;

import dagger.android.AndroidInjector;

public interface MyPlayersActivitySubcomponent extends AndroidInjector<MyPlayersActivity> {
  interface Builder extends AndroidInjector.Factory<MyPlayersActivity> {}
}
