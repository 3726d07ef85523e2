/*
 * Dagger Android injector for RoundPickerActivity; the nested Builder is its AndroidInjector
 * factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.RoundPickerActivity;

import dagger.android.AndroidInjector;

public interface RoundPickerActivitySubcomponent extends AndroidInjector<RoundPickerActivity> {
  interface Builder extends AndroidInjector.Factory<RoundPickerActivity> {}
}
