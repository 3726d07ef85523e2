package app.di;

import com.renrovo.europeantour.ui.view.leaderboard.EntryListFragment;

public interface EntryListSubcomponent extends g.b.b<EntryListFragment> {
  /**
   * Keep this Builder's type argument identical to the enclosing interface's EntryListFragment.
   */
  interface Builder extends g.b.b.a<EntryListFragment> {
  }
}
