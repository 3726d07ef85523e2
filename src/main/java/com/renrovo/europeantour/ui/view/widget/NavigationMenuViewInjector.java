package com.renrovo.europeantour.ui.view.widget;

import com.renrovo.europeantour.ui.Navigator;
import com.renrovo.europeantour.ui.viewmodel.NavigationMenuViewModel;

/**
 * Sets the @Inject fields of NavigationMenuView, in the style of Dagger's members injectors;
 * called by app.di.AppComponent2.
 */
public final class NavigationMenuViewInjector {
  public static void injectNavigator(NavigationMenuView instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(NavigationMenuView instance, NavigationMenuViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
