package app.di;

import com.renrovo.europeantour.ui.view.news.NewsFragment2;

/**
 * Ties the g.b.b contract to NewsFragment2 alone.
 */
public interface GameSubcomponent extends g.b.b<NewsFragment2> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<NewsFragment2> {
    }
}
