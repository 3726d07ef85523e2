package app.di;

import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordEndActivity;

public interface ResetPasswordEndSubcomponent
    extends g.b.b<ResetPasswordEndActivity> {
  /**
   * Builder must name the same ResetPasswordEndActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ResetPasswordEndActivity> {}
}
