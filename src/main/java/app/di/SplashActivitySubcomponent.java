/*
 * Injects SplashActivity members through Dagger Android; its Builder is the injector factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
  interface Builder extends AndroidInjector.Factory<SplashActivity> {}
}
