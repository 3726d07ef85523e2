/*
 * Dagger Android injector for LoginWithSocialActivity; the empty nested Builder only fixes the
 * factory's type.
 */
package app.di;

import com.renrovo.europeantour.ui.view.onboarding.LoginWithSocialActivity;

import dagger.android.AndroidInjector;

public interface LoginWithSocialActivitySubcomponent extends AndroidInjector<LoginWithSocialActivity> {
    interface Builder extends AndroidInjector.Factory<LoginWithSocialActivity> {

    }
}
