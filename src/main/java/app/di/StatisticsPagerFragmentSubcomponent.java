/*
 * The nested Builder is the AndroidInjector.Factory whose create method takes a
 * StatisticsPagerFragment and returns an injector of this type.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.statistics.StatisticsPagerFragment;

/**
 * Ties the AndroidInjector contract to StatisticsPagerFragment alone.
 */
public interface StatisticsPagerFragmentSubcomponent extends AndroidInjector<StatisticsPagerFragment> {

    public interface Builder extends AndroidInjector.Factory<StatisticsPagerFragment> {
    }
}
