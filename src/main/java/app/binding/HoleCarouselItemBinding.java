/*
 * Binds the view_hole_carousel_item layout. inflate builds it detached and hands the root to bind,
 * which checks twenty-seven child ids in a fixed order, then builds the binding or throws naming
 * the first missing id. The root must be a ConstraintLayout and is exposed both through getRoot
 * and containerLayout. Four label text views are required by bind yet not kept as fields, so
 * removing one from the layout still breaks binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.widget.CircularProgressView;

/**
 * view_hole_carousel_item.xml binding.
 */
public final class HoleCarouselItemBinding {
  /**
   * Same object as containerLayout; both come from the single cast of the view passed to bind.
   */
  private final ConstraintLayout rootView;

  public final View birdieGraph;

  public final View birdieIndicator;

  public final AppCompatTextView birdieScore;

  public final View bogeyGraph;

  public final View bogeyIndicator;

  public final AppCompatTextView bogeyScore;

  public final View centerIndicator;

  public final View centerSpace;

  /**
   * Looked up under the id circular_view, not a name matching this field; renaming either side
   * must keep the lookup in bind consistent.
   */
  public final CircularProgressView circularProgress;

  public final View divider;

  public final View doubleBogeyIndicator;

  public final AppCompatTextView doubleBogeyScore;

  /**
   * The lookup uses double_graph, while its indicator and score use the double_bogey prefix; the
   * id, not the field name, decides which view lands here.
   */
  public final View doubleGraph;

  public final View eagleGraph;

  public final View eagleIndicator;

  public final AppCompatTextView eagleScore;

  public final AppCompatImageView headerBackground;

  public final AppCompatTextView headerDistance;

  public final AppCompatTextView headerHole;

  /**
   * Not a child: bind assigns the root view itself, without any id lookup.
   */
  public final ConstraintLayout containerLayout;

  public final AppCompatTextView parCount;

  public final AppCompatTextView parNumber;

  public final AppCompatTextView parScore;

  public final View statsBackground;

  /**
   * Parameters are positional and mostly share the types View and AppCompatTextView, so reordering
   * them against the call in bind compiles but silently swaps views; the four label parameters are
   * accepted but have no field.
   */
  private HoleCarouselItemBinding(ConstraintLayout rootView, View birdieGraph,
      View birdieIndicator, AppCompatTextView birdieLabel,
      AppCompatTextView birdieScore, View bogeyGraph,
      View bogeyIndicator, AppCompatTextView bogeyLabel,
      AppCompatTextView bogeyScore, View centerIndicator,
      View centerSpace, CircularProgressView circularProgress,
      View divider, View doubleBogeyIndicator,
      AppCompatTextView doubleBogeyLabel, AppCompatTextView doubleBogeyScore,
      View doubleGraph, View eagleGraph, View eagleIndicator,
      AppCompatTextView eagleLabel, AppCompatTextView eagleScore,
      AppCompatImageView headerBackground, AppCompatTextView headerDistance,
      AppCompatTextView headerHole, ConstraintLayout containerLayout,
      AppCompatTextView parCount, AppCompatTextView parNumber,
      AppCompatTextView parScore, View statsBackground) {
    this.rootView = rootView;
    this.birdieGraph = birdieGraph;
    this.birdieIndicator = birdieIndicator;
    this.birdieScore = birdieScore;
    this.bogeyGraph = bogeyGraph;
    this.bogeyIndicator = bogeyIndicator;
    this.bogeyScore = bogeyScore;
    this.centerIndicator = centerIndicator;
    this.centerSpace = centerSpace;
    this.circularProgress = circularProgress;
    this.divider = divider;
    this.doubleBogeyIndicator = doubleBogeyIndicator;
    this.doubleBogeyScore = doubleBogeyScore;
    this.doubleGraph = doubleGraph;
    this.eagleGraph = eagleGraph;
    this.eagleIndicator = eagleIndicator;
    this.eagleScore = eagleScore;
    this.headerBackground = headerBackground;
    this.headerDistance = headerDistance;
    this.headerHole = headerHole;
    this.containerLayout = containerLayout;
    this.parCount = parCount;
    this.parNumber = parNumber;
    this.parScore = parScore;
    this.statsBackground = statsBackground;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HoleCarouselItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind casts; passing true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_hole_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoleCarouselItemBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup sets id first, so a break leaves id on the first missing view; e.g. with only
    // eagle_label absent, the eighteen lookups before it pass and the message names eagle_label.
    missingId: {
      id = R.id.birdie_graph;
      View birdieGraph = rootView.findViewById(id);
      if (birdieGraph == null) {
        break missingId;
      }

      id = R.id.birdie_indicator;
      View birdieIndicator = rootView.findViewById(id);
      if (birdieIndicator == null) {
        break missingId;
      }

      id = R.id.birdie_label;
      // Required for binding to succeed even though only the score, indicator and graph survive as
      // fields; the same holds for the bogey, double bogey and eagle labels.
      AppCompatTextView birdieLabel = rootView.findViewById(id);
      if (birdieLabel == null) {
        break missingId;
      }

      id = R.id.birdie_score;
      AppCompatTextView birdieScore = rootView.findViewById(id);
      if (birdieScore == null) {
        break missingId;
      }

      id = R.id.bogey_graph;
      View bogeyGraph = rootView.findViewById(id);
      if (bogeyGraph == null) {
        break missingId;
      }

      id = R.id.bogey_indicator;
      View bogeyIndicator = rootView.findViewById(id);
      if (bogeyIndicator == null) {
        break missingId;
      }

      id = R.id.bogey_label;
      AppCompatTextView bogeyLabel = rootView.findViewById(id);
      if (bogeyLabel == null) {
        break missingId;
      }

      id = R.id.bogey_score;
      AppCompatTextView bogeyScore = rootView.findViewById(id);
      if (bogeyScore == null) {
        break missingId;
      }

      id = R.id.center_indicator;
      View centerIndicator = rootView.findViewById(id);
      if (centerIndicator == null) {
        break missingId;
      }

      id = R.id.center_space;
      View centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      // findViewById's generic return is cast on assignment, so a view under circular_view that is
      // not a CircularProgressView fails with ClassCastException here rather than by the
      // missing-view path.
      id = R.id.circular_view;
      CircularProgressView circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.double_bogey_indicator;
      View doubleBogeyIndicator = rootView.findViewById(id);
      if (doubleBogeyIndicator == null) {
        break missingId;
      }

      id = R.id.double_bogey_label;
      AppCompatTextView doubleBogeyLabel = rootView.findViewById(id);
      if (doubleBogeyLabel == null) {
        break missingId;
      }

      id = R.id.double_bogey_score;
      AppCompatTextView doubleBogeyScore = rootView.findViewById(id);
      if (doubleBogeyScore == null) {
        break missingId;
      }

      id = R.id.double_graph;
      View doubleGraph = rootView.findViewById(id);
      if (doubleGraph == null) {
        break missingId;
      }

      id = R.id.eagle_graph;
      View eagleGraph = rootView.findViewById(id);
      if (eagleGraph == null) {
        break missingId;
      }

      id = R.id.eagle_indicator;
      View eagleIndicator = rootView.findViewById(id);
      if (eagleIndicator == null) {
        break missingId;
      }

      id = R.id.eagle_label;
      AppCompatTextView eagleLabel = rootView.findViewById(id);
      if (eagleLabel == null) {
        break missingId;
      }

      id = R.id.eagle_score;
      AppCompatTextView eagleScore = rootView.findViewById(id);
      if (eagleScore == null) {
        break missingId;
      }

      id = R.id.header_bkg;
      AppCompatImageView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_distance_tv;
      AppCompatTextView headerDistance = rootView.findViewById(id);
      if (headerDistance == null) {
        break missingId;
      }

      id = R.id.header_hole_tv;
      AppCompatTextView headerHole = rootView.findViewById(id);
      if (headerHole == null) {
        break missingId;
      }

      // The root is taken as the container directly; a root of another type throws
      // ClassCastException here, before par_count_tv is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.par_count_tv;
      AppCompatTextView parCount = rootView.findViewById(id);
      if (parCount == null) {
        break missingId;
      }

      id = R.id.par_number_tv;
      AppCompatTextView parNumber = rootView.findViewById(id);
      if (parNumber == null) {
        break missingId;
      }

      id = R.id.par_score_tv;
      AppCompatTextView parScore = rootView.findViewById(id);
      if (parScore == null) {
        break missingId;
      }

      id = R.id.stats_bkg;
      View statsBackground = rootView.findViewById(id);
      if (statsBackground == null) {
        break missingId;
      }

      // Argument order must mirror the constructor exactly, labels included, or views end up in
      // the wrong fields.
      return new HoleCarouselItemBinding((ConstraintLayout) rootView, birdieGraph, birdieIndicator,
          birdieLabel, birdieScore, bogeyGraph, bogeyIndicator, bogeyLabel, bogeyScore,
          centerIndicator, centerSpace, circularProgress, divider, doubleBogeyIndicator,
          doubleBogeyLabel, doubleBogeyScore, doubleGraph, eagleGraph, eagleIndicator, eagleLabel,
          eagleScore, headerBackground, headerDistance, headerHole, containerLayout, parCount,
          parNumber, parScore, statsBackground);
    }
    // Converts the stored id to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
