package app.di;

import com.renrovo.europeantour.ui.view.profile.EditProfileActivity;

public interface EditProfileSubcomponent extends g.b.b<EditProfileActivity> {
  /**
   * Builder must name the same EditProfileActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<EditProfileActivity> {}
}
