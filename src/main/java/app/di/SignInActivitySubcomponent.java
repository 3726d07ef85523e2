/*
 * Injects SignInActivity members through Dagger Android; the nested Builder is the injector's
 * factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.SignInActivity;

import dagger.android.AndroidInjector;

public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
  interface Builder extends AndroidInjector.Factory<SignInActivity> {}
}
