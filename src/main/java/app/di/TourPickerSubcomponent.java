package app.di;

import dagger.android.AndroidInjector;

import com.renrovo.europeantour.ui.view.TourPickerActivity;

/**
 * Ties the AndroidInjector contract to TourPickerActivity alone.
 */
public interface TourPickerSubcomponent extends AndroidInjector<TourPickerActivity> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends AndroidInjector.Factory<TourPickerActivity> {
    }
}
