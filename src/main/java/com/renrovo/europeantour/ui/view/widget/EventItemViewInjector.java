package com.renrovo.europeantour.ui.view.widget;

import com.renrovo.europeantour.ui.Navigator;

/**
 * Sets the @Inject field of EventItemView, in the style of Dagger's members injectors; called by
 * app.di.AppComponent2.
 */
public final class EventItemViewInjector {
  public static void injectNavigator(EventItemView instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
