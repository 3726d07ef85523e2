package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.TeeTimesFragment;

/**
 * Ties the g.b.b contract to TeeTimesFragment alone.
 */
public interface StatsSubcomponent extends g.b.b<TeeTimesFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<TeeTimesFragment> {
    }
}
