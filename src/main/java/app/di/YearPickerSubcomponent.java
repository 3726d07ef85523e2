package app.di;

import com.renrovo.europeantour.ui.view.YearPickerActivity;

public interface YearPickerSubcomponent extends g.b.b<YearPickerActivity> {
  /**
   * Builder must name the same YearPickerActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<YearPickerActivity> {}
}
