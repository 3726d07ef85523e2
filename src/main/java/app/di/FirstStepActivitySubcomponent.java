/*
 * Dagger Android injector for FirstStepActivity; its Builder is the factory that creates it.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.FirstStepActivity;

import dagger.android.AndroidInjector;

public interface FirstStepActivitySubcomponent extends AndroidInjector<FirstStepActivity> {
  interface Builder extends AndroidInjector.Factory<FirstStepActivity> {}
}
