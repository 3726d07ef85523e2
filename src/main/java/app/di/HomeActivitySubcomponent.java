/*
 * Member injection for HomeActivity, with a Builder serving as its AndroidInjector factory.
 */
package app.di;

import com.renrovo.europeantour.ui.view.home.HomeActivity;

import dagger.android.AndroidInjector;

public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
  interface Builder extends AndroidInjector.Factory<HomeActivity> {}
}
