package app.di;

import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;

public interface ConnectWithSubcomponent extends g.b.b<ConnectWithActivity> {
  /**
   * Builder must name the same ConnectWithActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ConnectWithActivity> {}
}
