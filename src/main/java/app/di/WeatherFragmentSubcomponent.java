package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.WeatherFragment;

public interface WeatherFragmentSubcomponent extends g.b.b<WeatherFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's WeatherFragment.
   */
  interface Builder extends g.b.b.a<WeatherFragment> {
  }
}
