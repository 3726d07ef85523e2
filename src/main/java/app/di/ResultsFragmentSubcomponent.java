/*
 * Member injector for ResultsFragment, created through the nested Builder factory interface.
 */
package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.ResultsFragment;

import dagger.android.AndroidInjector;

public interface ResultsFragmentSubcomponent extends AndroidInjector<ResultsFragment> {
  interface Builder extends AndroidInjector.Factory<ResultsFragment> {}
}
