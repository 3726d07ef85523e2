/*
 * Declares the Dagger Android member injector for ResetPasswordEndActivity and the factory that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordEndActivity;

public interface ResetPasswordEndSubcomponent
    extends AndroidInjector<ResetPasswordEndActivity> {
  interface Builder extends AndroidInjector.Factory<ResetPasswordEndActivity> {}
}
