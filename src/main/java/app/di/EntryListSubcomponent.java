/*
 * Declares the Dagger Android injector for EntryListFragment and the factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.EntryListFragment;

public interface EntryListSubcomponent extends AndroidInjector<EntryListFragment> {
  interface Builder extends AndroidInjector.Factory<EntryListFragment> {
  }
}
