package app.di;

import com.renrovo.europeantour.ui.view.rankings.PerformanceTrackerActivity;

public interface PerformanceTrackerSubcomponent
    extends g.b.b<PerformanceTrackerActivity> {
  /**
   * Builder must name the same PerformanceTrackerActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<PerformanceTrackerActivity> {}
}
