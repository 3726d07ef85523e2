package app.di;

import com.renrovo.europeantour.ui.view.TourPickerActivity;

/**
 * Ties the g.b.b contract to TourPickerActivity alone.
 */
public interface TourPickerSubcomponent extends g.b.b<TourPickerActivity> {

    /**
     * The Builder type argument must match the enclosing interface's.
     */
    public interface Builder extends g.b.b.a<TourPickerActivity> {
    }
}
