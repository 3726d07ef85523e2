/*
 * Declares the Dagger Android injector for ConnectWithActivity together with the factory that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;

public interface ConnectWithSubcomponent extends AndroidInjector<ConnectWithActivity> {
  interface Builder extends AndroidInjector.Factory<ConnectWithActivity> {}
}
