/*
 * The nested Builder is the AndroidInjector.Factory whose create method takes a StatisticsFragment
 * and returns this injector.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.statistics.StatisticsFragment;

/**
 * Ties the AndroidInjector contract to StatisticsFragment alone.
 */
public interface StatisticsFragmentSubcomponent extends AndroidInjector<StatisticsFragment> {

    public interface Builder extends AndroidInjector.Factory<StatisticsFragment> {
    }
}
