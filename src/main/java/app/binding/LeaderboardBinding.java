/*
 * Binds the fragment_leaderboard layout, whose root is a SwipeRefreshLayout. inflate builds it
 * detached, optionally adds it to parent, and passes the root to bind, which checks eleven child
 * ids in order and throws naming the first absent one. The loader child gets its own
 * LoaderBinding, and the root doubles as the swipeRefresh field. The one-argument inflate is a
 * shortcut with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.widget.BannerMessageView;
import com.renrovo.europeantour.ui.view.widget.CourseStatsView;
import com.renrovo.europeantour.ui.view.widget.CurrentRoundSponsorView;
import com.renrovo.europeantour.ui.view.widget.LeaderboardTabsView;
import com.renrovo.europeantour.ui.view.widget.PlayoffView;
import com.renrovo.europeantour.ui.view.widget.TournamentHeaderView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the fragment_leaderboard layout.
 */
public final class LeaderboardBinding {
  /**
   * Same object as swipeRefresh; bind casts the incoming view to SwipeRefreshLayout for both.
   */
  private final SwipeRefreshLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * bannerMessage and genericBannerMessage share a type, so they are told apart only by their ids,
   * banner_message and generic_banner_message.
   */
  public final BannerMessageView bannerMessage;

  public final CourseStatsView courseStats;

  public final CurrentRoundSponsorView currentRound;

  public final PlayoffView eventPlayoff;

  public final BannerMessageView genericBannerMessage;

  public final LeaderboardTabsView leaderboardTabs;

  public final LoaderBinding loaderContainer;

  public final LinearLayout mainHeader;

  /**
   * The root itself, assigned in bind without an id lookup.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView strokePlayRecycler;

  public final TournamentHeaderView tournamentHeader;

  private LeaderboardBinding(SwipeRefreshLayout rootView,
      AppBarLayout appBarLayout, BannerMessageView bannerMessage,
      CourseStatsView courseStats, CurrentRoundSponsorView currentRound,
      PlayoffView eventPlayoff, BannerMessageView genericBannerMessage,
      LeaderboardTabsView leaderboardTabs, LoaderBinding loaderContainer,
      LinearLayout mainHeader, SwipeRefreshLayout swipeRefresh,
      RecyclerView strokePlayRecycler,
      TournamentHeaderView tournamentHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerMessage = bannerMessage;
    this.courseStats = courseStats;
    this.currentRound = currentRound;
    this.eventPlayoff = eventPlayoff;
    this.genericBannerMessage = genericBannerMessage;
    this.leaderboardTabs = leaderboardTabs;
    this.loaderContainer = loaderContainer;
    this.mainHeader = mainHeader;
    this.swipeRefresh = swipeRefresh;
    this.strokePlayRecycler = strokePlayRecycler;
    this.tournamentHeader = tournamentHeader;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes from XML get no parent
   * LayoutParams and the caller must attach the returned root itself.
   */
  public static LeaderboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the SwipeRefreshLayout root that bind casts;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LeaderboardBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so on a break it names the first missing view; e.g. if
    // only main_header is absent, the eight views before it pass, the loader binding is built, and
    // the message names main_header.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_message;
      BannerMessageView bannerMessage = rootView.findViewById(id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.course_stats_view;
      CourseStatsView courseStats = rootView.findViewById(id);
      if (courseStats == null) {
        break missingId;
      }

      id = R.id.current_round;
      CurrentRoundSponsorView currentRound = rootView.findViewById(id);
      if (currentRound == null) {
        break missingId;
      }

      id = R.id.event_playoff;
      PlayoffView eventPlayoff = rootView.findViewById(id);
      if (eventPlayoff == null) {
        break missingId;
      }

      id = R.id.generic_banner_message;
      BannerMessageView genericBannerMessage = rootView.findViewById(id);
      if (genericBannerMessage == null) {
        break missingId;
      }

      id = R.id.leaderboard_tabs;
      LeaderboardTabsView leaderboardTabs = rootView.findViewById(id);
      if (leaderboardTabs == null) {
        break missingId;
      }

      id = R.id.loader_container;
      View loaderContainer = rootView.findViewById(id);
      if (loaderContainer == null) {
        break missingId;
      }
      // A loader without loader_progress, or one that is not a FrameLayout, fails inside
      // LoaderBinding.bind, so the later main_header, stroke_play_rv and tournament_header checks
      // never run.
      LoaderBinding binding_loaderContainer = LoaderBinding.bind(loaderContainer);

      id = R.id.main_header;
      LinearLayout mainHeader = rootView.findViewById(id);
      if (mainHeader == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup; a non-SwipeRefreshLayout root throws here, after
      // the first eight views have already been found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.stroke_play_rv;
      RecyclerView strokePlayRecycler = rootView.findViewById(id);
      if (strokePlayRecycler == null) {
        break missingId;
      }

      id = R.id.tournament_header;
      TournamentHeaderView tournamentHeader = rootView.findViewById(id);
      if (tournamentHeader == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's order; the two BannerMessageView slots
      // and the two SwipeRefreshLayout slots would swap silently if reordered.
      return new LeaderboardBinding((SwipeRefreshLayout) rootView, appBarLayout, bannerMessage,
          courseStats, currentRound, eventPlayoff, genericBannerMessage, leaderboardTabs,
          binding_loaderContainer, mainHeader, swipeRefresh, strokePlayRecycler, tournamentHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
