/*
 * Declares the Dagger Android member injector for CareerRecordsFragment and the factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.playerprofile.CareerRecordsFragment;

public interface CareerRecordsSubcomponent extends AndroidInjector<CareerRecordsFragment> {
  interface Builder extends AndroidInjector.Factory<CareerRecordsFragment> {
  }
}
