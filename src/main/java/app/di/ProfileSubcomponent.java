package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.news.NewsFragment;

/**
 * Ties the AndroidInjector contract to NewsFragment alone.
 */
public interface ProfileSubcomponent extends AndroidInjector<NewsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<NewsFragment> {
    }
}
