package app.di;

import com.renrovo.europeantour.ui.view.WebViewActivity;

public interface WebViewSubcomponent extends g.b.b<WebViewActivity> {
  /**
   * Builder must name the same WebViewActivity type as the enclosing interface.
   */
  interface Builder extends g.b.b.a<WebViewActivity> {}
}
