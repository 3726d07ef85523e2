package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.news.NewsFragment2;

/**
 * Ties the AndroidInjector contract to NewsFragment2 alone.
 */
public interface GameSubcomponent extends AndroidInjector<NewsFragment2> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<NewsFragment2> {
    }
}
