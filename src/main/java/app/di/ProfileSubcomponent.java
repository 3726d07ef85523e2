package app.di;

import com.renrovo.europeantour.ui.view.news.NewsFragment;

/**
 * Ties the g.b.b contract to NewsFragment alone.
 */
public interface ProfileSubcomponent extends g.b.b<NewsFragment> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<NewsFragment> {
    }
}
