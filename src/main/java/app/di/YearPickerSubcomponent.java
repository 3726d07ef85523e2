/*
 * Declares the Dagger Android injector for YearPickerActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.YearPickerActivity;

public interface YearPickerSubcomponent extends AndroidInjector<YearPickerActivity> {
  interface Builder extends AndroidInjector.Factory<YearPickerActivity> {}
}
