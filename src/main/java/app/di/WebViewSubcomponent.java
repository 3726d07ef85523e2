/*
 * Declares the Dagger Android injector for WebViewActivity and its creating factory.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.WebViewActivity;

public interface WebViewSubcomponent extends AndroidInjector<WebViewActivity> {
  interface Builder extends AndroidInjector.Factory<WebViewActivity> {}
}
