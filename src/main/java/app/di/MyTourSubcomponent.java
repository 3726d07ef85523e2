/*
 * Declares the AndroidInjector that injects a MyTourActivity, plus the factory interface through
 * which Dagger creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.profile.MyTourActivity;

/**
 * Injector for {@link MyTourActivity}.
 */
public interface MyTourSubcomponent extends AndroidInjector<MyTourActivity> {

    public interface Builder extends AndroidInjector.Factory<MyTourActivity> {
    }
}
