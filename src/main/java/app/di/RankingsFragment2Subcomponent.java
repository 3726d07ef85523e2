/*
 * Declares the Dagger Android injector for RankingsFragment2 and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.rankings.RankingsFragment2;

public interface RankingsFragment2Subcomponent extends AndroidInjector<RankingsFragment2> {
  interface Builder extends AndroidInjector.Factory<RankingsFragment2> {
  }
}
