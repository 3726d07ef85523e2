/*
 * Declares the AndroidInjector that injects a NotificationsActivity, along with the factory
 * interface through which Dagger creates such an injector.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.profile.NotificationsActivity;

/**
 * Ties the AndroidInjector contract to NotificationsActivity alone.
 */
public interface NotificationsSubcomponent extends AndroidInjector<NotificationsActivity> {

    public interface Builder extends AndroidInjector.Factory<NotificationsActivity> {
    }
}
