package app.di;

import com.renrovo.europeantour.ui.view.rankings.RankingsFragment;

/**
 * Ties the g.b.b contract to RankingsFragment alone.
 */
public interface RankingsSubcomponent extends g.b.b<RankingsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<RankingsFragment> {
    }
}
