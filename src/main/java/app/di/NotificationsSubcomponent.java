package app.di;

import com.renrovo.europeantour.ui.view.profile.NotificationsActivity;

/**
 * Ties the g.b.b contract to NotificationsActivity alone.
 */
public interface NotificationsSubcomponent extends g.b.b<NotificationsActivity> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<NotificationsActivity> {
    }
}
