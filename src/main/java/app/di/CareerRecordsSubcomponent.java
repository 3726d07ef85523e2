package app.di;

import com.renrovo.europeantour.ui.view.playerprofile.CareerRecordsFragment;

public interface CareerRecordsSubcomponent extends g.b.b<CareerRecordsFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's
   * CareerRecordsFragment.
   */
  interface Builder extends g.b.b.a<CareerRecordsFragment> {
  }
}
