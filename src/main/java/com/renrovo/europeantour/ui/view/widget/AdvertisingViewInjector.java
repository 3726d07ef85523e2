package com.renrovo.europeantour.ui.view.widget;

import com.renrovo.europeantour.ui.AdvertisingManager;

/**
 * Sets the @Inject fields of AdvertisingView, in the style of Dagger's members injectors; called by
 * app.di.AppComponent2.
 */
public final class AdvertisingViewInjector {
  public static void injectManager(AdvertisingView instance, AdvertisingManager manager) {
    instance.manager = manager;
  }
}
