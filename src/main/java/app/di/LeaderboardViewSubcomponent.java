/*
 * Dagger Android injector whose target type is ScheduleFragment; its Builder creates the injector
 * for each fragment.
 */
package app.di;

import com.renrovo.europeantour.ui.view.schedule.ScheduleFragment;

import dagger.android.AndroidInjector;

public interface LeaderboardViewSubcomponent extends AndroidInjector<ScheduleFragment> {
  interface Builder extends AndroidInjector.Factory<ScheduleFragment> {}
}
