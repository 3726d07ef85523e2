/*
 * Declares the Dagger Android member injector for ChangePasswordActivity and the factory that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.ChangePasswordActivity;

public interface ChangePasswordSubcomponent
    extends AndroidInjector<ChangePasswordActivity> {
  interface Builder extends AndroidInjector.Factory<ChangePasswordActivity> {}
}
