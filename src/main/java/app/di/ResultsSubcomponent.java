/*
 * Declares the Dagger Android injector for ResultsActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.results.ResultsActivity;

public interface ResultsSubcomponent extends AndroidInjector<ResultsActivity> {
  interface Builder extends AndroidInjector.Factory<ResultsActivity> {}
}
