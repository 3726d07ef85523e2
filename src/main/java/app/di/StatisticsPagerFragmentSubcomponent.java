package app.di;

import com.renrovo.europeantour.ui.view.statistics.StatisticsPagerFragment;

/**
 * Ties the g.b.b contract to StatisticsPagerFragment alone.
 */
public interface StatisticsPagerFragmentSubcomponent extends g.b.b<StatisticsPagerFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<StatisticsPagerFragment> {
    }
}
