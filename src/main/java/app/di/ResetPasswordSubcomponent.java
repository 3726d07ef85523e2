/*
 * Declares the Dagger Android member injector for ResetPasswordActivity and the factory that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordActivity;

public interface ResetPasswordSubcomponent extends AndroidInjector<ResetPasswordActivity> {
  interface Builder extends AndroidInjector.Factory<ResetPasswordActivity> {}
}
