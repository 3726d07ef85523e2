/*
 * Declares the Dagger Android member injector for CountryPickerActivity and the factory type that
 * builds it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.CountryPickerActivity;

public interface CountryPickerSubcomponent extends AndroidInjector<CountryPickerActivity> {
  interface Builder extends AndroidInjector.Factory<CountryPickerActivity> {}
}
