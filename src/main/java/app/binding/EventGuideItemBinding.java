/*
 * Binds the view_event_guide_item layout, whose root must be a ConstraintLayout, to its image and
 * label children. inflate builds it detached, and bind looks both up, throwing with the resource
 * name of whichever is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.europeantour.europeantour.R;

/**
 * view_event_guide_item binding.
 */
public final class EventGuideItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;

  public final AppCompatTextView label;

  private EventGuideItemBinding(ConstraintLayout rootView,
      AppCompatImageView image, AppCompatTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventGuideItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class imported above; attachToRoot stays false so
    // bind gets the item root, not parent.
    View root = inflater.inflate(com.app.europeantour.europeantour.R.layout.view_event_guide_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventGuideItemBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // If image was found but label is missing, id now holds label's id, so the exception message
      // names label.
      id = com.app.europeantour.europeantour.R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new EventGuideItemBinding((ConstraintLayout) rootView, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
