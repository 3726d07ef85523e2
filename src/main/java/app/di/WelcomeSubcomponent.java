package app.di;

import com.renrovo.europeantour.ui.view.onboarding.WelcomeActivity;

public interface WelcomeSubcomponent extends g.b.b<WelcomeActivity> {
  /**
   * Builder must name the same WelcomeActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<WelcomeActivity> {}
}
