/*
 * Binds the views of the view_course_stats layout. inflate builds the layout and hands its root to
 * bind, which looks up each required child by id in a fixed order. bind then either returns an
 * object holding the found views or throws naming the first absent id. The root must be a
 * ConstraintLayout, since bind casts it. Callers read the public final fields directly, and
 * nothing is cached or shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.europeantour.europeantour.R;

/**
 * view_course_stats.xml binding.
 */
public final class CourseStatsBinding {
  /**
   * The inflated layout root itself; bind casts the incoming view to ConstraintLayout, so any
   * other root type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final View headerSeparator;

  public final RecyclerView holesCarousel;

  public final View mainBackground;

  public final AppCompatImageView roundFilterIcon;

  public final View roundFilterSelector;

  public final AppCompatTextView roundFilterText;

  /**
   * Receives the banner, subtitle and title views along with the rest, but only the six views
   * assigned below and the root become fields.
   */
  private CourseStatsBinding(ConstraintLayout rootView,
      AppCompatImageView bannerIv, AppCompatTextView courseSubtitle,
      AppCompatTextView courseTitle, View headerSeparator,
      RecyclerView holesCarousel, View mainBackground,
      AppCompatImageView roundFilterIcon, View roundFilterSelector,
      AppCompatTextView roundFilterText) {
    this.rootView = rootView;
    this.headerSeparator = headerSeparator;
    this.holesCarousel = holesCarousel;
    this.mainBackground = mainBackground;
    this.roundFilterIcon = roundFilterIcon;
    this.roundFilterSelector = roundFilterSelector;
    this.roundFilterText = roundFilterText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CourseStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs,
    // rather than parent; parent still supplies layout params. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_course_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseStatsBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup writes its id into id before testing, so breaking out leaves id at the first
    // missing view; e.g. if course_title is absent, banner_iv and course_subtitle pass and the
    // exception names course_title.
    missingId: {
      id = R.id.banner_iv;
      AppCompatImageView bannerIv = rootView.findViewById(id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.course_subtitle;
      AppCompatTextView courseSubtitle = rootView.findViewById(id);
      if (courseSubtitle == null) {
        break missingId;
      }

      id = R.id.course_title;
      AppCompatTextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = rootView.findViewById(id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.holes_carousel;
      RecyclerView holesCarousel = rootView.findViewById(id);
      if (holesCarousel == null) {
        break missingId;
      }

      id = R.id.main_bkg;
      View mainBackground = rootView.findViewById(id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.round_filter_iv;
      AppCompatImageView roundFilterIcon = rootView.findViewById(id);
      if (roundFilterIcon == null) {
        break missingId;
      }

      id = R.id.round_filter_selector;
      View roundFilterSelector = rootView.findViewById(id);
      if (roundFilterSelector == null) {
        break missingId;
      }

      id = R.id.round_filter_tv;
      AppCompatTextView roundFilterText = rootView.findViewById(id);
      if (roundFilterText == null) {
        break missingId;
      }

      return new CourseStatsBinding((ConstraintLayout) rootView, bannerIv, courseSubtitle,
          courseTitle, headerSeparator, holesCarousel, mainBackground, roundFilterIcon,
          roundFilterSelector, roundFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
