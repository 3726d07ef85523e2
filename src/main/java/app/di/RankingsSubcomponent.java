package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.rankings.RankingsFragment;

/**
 * Ties the AndroidInjector contract to RankingsFragment alone.
 */
public interface RankingsSubcomponent extends AndroidInjector<RankingsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<RankingsFragment> {
    }
}
