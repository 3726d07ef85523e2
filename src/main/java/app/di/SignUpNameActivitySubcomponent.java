/*
 * Dagger Android injector for SignUpNameActivity, with a nested Builder acting as its factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.SignUpNameActivity;

import dagger.android.AndroidInjector;

public interface SignUpNameActivitySubcomponent extends AndroidInjector<SignUpNameActivity> {
  interface Builder extends AndroidInjector.Factory<SignUpNameActivity> {}
}
