package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.leaderboard.StatsFragment;

/**
 * Ties the AndroidInjector contract to StatsFragment alone.
 */
public interface LeaderboardSubcomponent extends AndroidInjector<StatsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<StatsFragment> {
    }

}
