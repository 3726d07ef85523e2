package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.StatsFragment;

/**
 * Ties the g.b.b contract to StatsFragment alone.
 */
public interface LeaderboardSubcomponent extends g.b.b<StatsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<StatsFragment> {
    }

}
