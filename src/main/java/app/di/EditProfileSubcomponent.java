/*
 * Declares the Dagger Android injector for EditProfileActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.profile.EditProfileActivity;

public interface EditProfileSubcomponent extends AndroidInjector<EditProfileActivity> {
  interface Builder extends AndroidInjector.Factory<EditProfileActivity> {}
}
