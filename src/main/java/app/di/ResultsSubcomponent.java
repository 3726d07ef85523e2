package app.di;

import com.renrovo.europeantour.ui.view.results.ResultsActivity;

public interface ResultsSubcomponent extends g.b.b<ResultsActivity> {
  /**
   * Builder must name the same ResultsActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<ResultsActivity> {}
}
