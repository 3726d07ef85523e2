/*
 * Binds the fragment_event_guide layout, whose root must be a FrameLayout. inflate creates the
 * layout detached and passes its root to bind, which finds five children by id in order and throws
 * on the first one absent. The loader child is wrapped in its own LoaderBinding, so its inner
 * progress view is checked too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.widget.EventGuideView;
import com.renrovo.europeantour.ui.view.widget.TournamentHeaderView;

/**
 * Binding for the fragment_event_guide layout.
 */
public final class EventGuideBinding {
  private final FrameLayout rootView;

  public final LinearLayout clockContainer;

  public final EventGuideView eventGuideContainer;

  /**
   * Nested binding for the included loader view rather than the raw view; its loaderContainer
   * field is that included FrameLayout itself.
   */
  public final LoaderBinding loaderContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final TournamentHeaderView tournamentHeader;

  private EventGuideBinding(FrameLayout rootView,
      LinearLayout clockContainer, EventGuideView eventGuideContainer,
      LoaderBinding loaderContainer, SwipeRefreshLayout swipeRefresh,
      TournamentHeaderView tournamentHeader) {
    this.rootView = rootView;
    this.clockContainer = clockContainer;
    this.eventGuideContainer = eventGuideContainer;
    this.loaderContainer = loaderContainer;
    this.swipeRefresh = swipeRefresh;
    this.tournamentHeader = tournamentHeader;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static EventGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attach stays false here so bind receives the layout root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_event_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventGuideBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.clockContainer;
      LinearLayout clockContainer = rootView.findViewById(id);
      if (clockContainer == null) {
        break missingId;
      }

      id = R.id.eventGuideContainer;
      EventGuideView eventGuideContainer = rootView.findViewById(id);
      if (eventGuideContainer == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      View loaderContainer = rootView.findViewById(id);
      if (loaderContainer == null) {
        break missingId;
      }
      // Binding the loader here means a missing loader_progress or a non-FrameLayout loader aborts
      // before swipeRefresh and tournamentHeader are checked; that failure comes from
      // LoaderBinding.bind, not from this method's throw.
      LoaderBinding binding_loaderContainer = LoaderBinding.bind(loaderContainer);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tournamentHeader;
      TournamentHeaderView tournamentHeader = rootView.findViewById(id);
      if (tournamentHeader == null) {
        break missingId;
      }

      return new EventGuideBinding((FrameLayout) rootView, clockContainer, eventGuideContainer,
          binding_loaderContainer, swipeRefresh, tournamentHeader);
    }
    // id still holds the failed lookup's id, so the message names that view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
