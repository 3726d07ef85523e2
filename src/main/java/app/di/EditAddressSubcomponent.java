/*
 * Declares the Dagger Android injector for EditAddressActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.profile.EditAddressActivity;

public interface EditAddressSubcomponent extends AndroidInjector<EditAddressActivity> {
  interface Builder extends AndroidInjector.Factory<EditAddressActivity> {}
}
