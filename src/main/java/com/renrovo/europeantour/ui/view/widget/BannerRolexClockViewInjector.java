package com.renrovo.europeantour.ui.view.widget;

import com.renrovo.europeantour.ui.Navigator;
import com.renrovo.europeantour.ui.viewmodel.BrowseUrlViewModel;

/**
 * Sets the @Inject fields of BannerRolexClockView, in the style of Dagger's members injectors;
 * called by app.di.AppComponent2.
 */
public final class BannerRolexClockViewInjector {
  public static void injectNavigator(BannerRolexClockView instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(BannerRolexClockView instance, BrowseUrlViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
