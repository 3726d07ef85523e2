/*
 * Member injector for SignUpEmailPasswordActivity; the nested Builder is the
 * AndroidInjector.Factory that produces it.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.SignUpEmailPasswordActivity;

import dagger.android.AndroidInjector;

public interface SignUpEmailPasswordActivitySubcomponent extends AndroidInjector<SignUpEmailPasswordActivity> {
  interface Builder extends AndroidInjector.Factory<SignUpEmailPasswordActivity> {}
}
