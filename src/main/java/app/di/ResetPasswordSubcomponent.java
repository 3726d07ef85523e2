package app.di;

import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordActivity;

public interface ResetPasswordSubcomponent extends g.b.b<ResetPasswordActivity> {
  /**
   * Builder must name the same ResetPasswordActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ResetPasswordActivity> {}
}
