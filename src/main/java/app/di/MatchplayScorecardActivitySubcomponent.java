/*
 * Dagger Android injector for MatchplayScorecardActivity; its Builder is the factory that creates
 * it from an activity instance.
 */
package app.di;

import com.renrovo.europeantour.ui.view.matchplay.MatchplayScorecardActivity;

import dagger.android.AndroidInjector;

public interface MatchplayScorecardActivitySubcomponent extends AndroidInjector<MatchplayScorecardActivity> {
  interface Builder extends AndroidInjector.Factory<MatchplayScorecardActivity> {}
}
