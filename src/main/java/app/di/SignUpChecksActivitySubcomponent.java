/*
 * Dagger Android injector for SignUpChecksActivity, whose Builder creates it from an activity
 * instance.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.SignUpChecksActivity;

import dagger.android.AndroidInjector;

public interface SignUpChecksActivitySubcomponent extends AndroidInjector<SignUpChecksActivity> {
  interface Builder extends AndroidInjector.Factory<SignUpChecksActivity> {}
}
