package app.di;

import com.renrovo.europeantour.ui.view.onboarding.ChangePasswordActivity;

public interface ChangePasswordSubcomponent
    extends g.b.b<ChangePasswordActivity> {
  /**
   * Builder must name the same ChangePasswordActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ChangePasswordActivity> {}
}
