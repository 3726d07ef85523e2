package app.di;

import com.renrovo.europeantour.ui.view.profile.MyTourActivity;

/**
 * Injector for {@link MyTourActivity}.
 */
public interface MyTourSubcomponent extends g.b.b<MyTourActivity> {

    /**
     * The type argument must stay MyTourActivity, matching the enclosing interface.
     */
    public interface Builder extends g.b.b.a<MyTourActivity> {
    }
}
