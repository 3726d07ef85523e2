package app.di;

import com.renrovo.europeantour.ui.view.onboarding.CountryPickerActivity;

public interface CountryPickerSubcomponent extends g.b.b<CountryPickerActivity> {
  /**
   * Builder must name the same CountryPickerActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<CountryPickerActivity> {}
}
