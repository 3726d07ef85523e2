/*
 * Dagger Android injector for InternalNavigationWebViewActivity; the nested Builder is the
 * AndroidInjector.Factory that creates it from an activity instance.
 */
package app.di;

import com.renrovo.europeantour.ui.view.InternalNavigationWebViewActivity;

import dagger.android.AndroidInjector;

public interface InternalNavigationWebViewActivitySubcomponent
    extends AndroidInjector<InternalNavigationWebViewActivity> {
  interface Builder extends AndroidInjector.Factory<InternalNavigationWebViewActivity> {}
}
