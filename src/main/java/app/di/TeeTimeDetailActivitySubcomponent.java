/*
 * Dagger Android injector for TeeTimeDetailActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di;

import com.renrovo.europeantour.ui.view.teetime.TeeTimeDetailActivity;

import dagger.android.AndroidInjector;

public interface TeeTimeDetailActivitySubcomponent extends AndroidInjector<TeeTimeDetailActivity> {
  interface Builder extends AndroidInjector.Factory<TeeTimeDetailActivity> {}
}
