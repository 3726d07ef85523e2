/*
 * Declares the Dagger Android injector for WeatherFragment and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.WeatherFragment;

public interface WeatherFragmentSubcomponent extends AndroidInjector<WeatherFragment> {
  interface Builder extends AndroidInjector.Factory<WeatherFragment> {
  }
}
