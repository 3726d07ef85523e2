package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.TeeTimesFragment;

/**
 * Ties the AndroidInjector contract to TeeTimesFragment alone.
 */
public interface StatsSubcomponent extends AndroidInjector<TeeTimesFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<TeeTimesFragment> {
    }
}
