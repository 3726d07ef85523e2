/*
 * Declares the Dagger Android member injector for PerformanceTrackerActivity and the factory type
 * that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.rankings.PerformanceTrackerActivity;

public interface PerformanceTrackerSubcomponent
    extends AndroidInjector<PerformanceTrackerActivity> {
  interface Builder extends AndroidInjector.Factory<PerformanceTrackerActivity> {}
}
