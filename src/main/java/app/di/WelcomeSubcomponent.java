/*
 * Declares the Dagger Android injector for WelcomeActivity and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.WelcomeActivity;

public interface WelcomeSubcomponent extends AndroidInjector<WelcomeActivity> {
  interface Builder extends AndroidInjector.Factory<WelcomeActivity> {}
}
