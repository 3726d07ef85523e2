package app.di;

import com.renrovo.europeantour.ui.view.profile.EditAddressActivity;

public interface EditAddressSubcomponent extends g.b.b<EditAddressActivity> {
  /**
   * Builder must name the same EditAddressActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<EditAddressActivity> {}
}
