package app.di;

import com.renrovo.europeantour.ui.view.statistics.StatisticsFragment;

/**
 * Ties the g.b.b contract to StatisticsFragment alone.
 */
public interface StatisticsFragmentSubcomponent extends g.b.b<StatisticsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<StatisticsFragment> {
    }
}
