/*
 * Wraps an already inflated loader view, a FrameLayout root with a loader_progress child, for
 * bindings that include it. There is no inflate method, so callers pass the included view to bind,
 * which throws naming loader_progress if that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.app.europeantour.europeantour.R;

/**
 * Binding for the loader container view.
 */
public final class LoaderBinding {
  private final FrameLayout rootView;

  public final FrameLayout loaderContainer;

  public final ProgressBar loaderProgress;

  private LoaderBinding(FrameLayout rootView, FrameLayout loaderContainer,
      ProgressBar loaderProgress) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.loaderProgress = loaderProgress;
  }

  public static LoaderBinding bind(View rootView) {
    // The root view is the container itself; only the progress bar is looked up.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-FrameLayout root throws ClassCastException
      // rather than the missing-view exception.
      FrameLayout loaderContainer = (FrameLayout) rootView;

      id = R.id.loader_progress;
      ProgressBar loaderProgress = rootView.findViewById(id);
      if (loaderProgress == null) {
        break missingId;
      }

      return new LoaderBinding((FrameLayout) rootView, loaderContainer, loaderProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
