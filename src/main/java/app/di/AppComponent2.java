/*
 * Builds the view models and use cases for four custom views and injects them, taking every
 * outside binding (scheduler providers, repositories, stores, navigator, advertising manager) from
 * the AppComponent supplied through the Builder. Each public inject method hands the view to a
 * private injector. The injector passes objects assembled by the private create methods to the
 * matching generated Injector helper. The create methods keep no cache: every call constructs new
 * use-case objects, and nested calls rebuild shared dependencies, so one menu injection yields
 * several copies of the same use-case type. Each value read from the component is null-checked
 * before use.
 */
package app.di;

import com.renrovo.europeantour.ui.AdvertisingManager;
import com.renrovo.europeantour.ui.Navigator;
import com.renrovo.europeantour.ui.viewmodel.NavigationMenuViewModel;
import com.renrovo.europeantour.ui.viewmodel.BrowseUrlViewModel;
import com.renrovo.europeantour.ui.view.widget.AdvertisingView;
import com.renrovo.europeantour.ui.view.widget.AdvertisingViewInjector;
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView;
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockViewInjector;
import com.renrovo.europeantour.ui.view.widget.EventItemView;
import com.renrovo.europeantour.ui.view.widget.EventItemViewInjector;
import com.renrovo.europeantour.ui.view.widget.NavigationMenuView;
import com.renrovo.europeantour.ui.view.widget.NavigationMenuViewInjector;

import app.repository.ServiceSource;
import app.repository.StandingSource;
import app.repository.FavoritesStore;
import app.usecase.UpdateUser;
import app.usecase.GetEndpointUrl;
import app.usecase.ServiceList;
import app.usecase.GetEnvironment;
import app.usecase.GetExternalUrl;
import app.usecase.GetEnvironments;
import app.usecase.GetTourLive;
import app.usecase.GetTourSlug;
import app.usecase.GetCurrentUser;

import dagger.internal.Preconditions;

public final class AppComponent2 implements ViewInjector {
  /**
   * Only source of outside bindings. The create methods read it again on every call instead of
   * storing results, and it is never null because the Builder rejects null and build() requires a
   * value.
   */
  private final AppComponent component;

  /**
   * View model for the banner clock view, built from a new GetCurrentUser and a new
   * GetExternalUrl, so each call rebuilds the whole GetCurrentUser graph.
   */
  private BrowseUrlViewModel createWidgetModule() {
    return new BrowseUrlViewModel(
        createNavigationModule(),
        createAuthModule());
  }

  /**
   * Only way to get a Builder from outside, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * CountryListUseCase combines the scheduler providers, a newly built GetEndpointUrl and the
   * CountryRepository that the component exposes as getUserRepository.
   */
  private app.usecase.CountryListUseCase createSessionModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    // checkNotNullFromComponent throws NullPointerException when the component returns null, so a
    // missing binding fails here rather than later inside the use case.
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    GetEndpointUrl getEndpointUrl = createRepositoryModule();
    app.repository.CountryRepository userRepository = component.getUserRepository();
    Preconditions.checkNotNullFromComponent(userRepository);
    app.repository.CountryRepository countryRepository = (app.repository.CountryRepository) userRepository;
    return new app.usecase.CountryListUseCase(providers, getEndpointUrl, countryRepository);
  }

  /**
   * GetEndpointUrl, GetEnvironment, GetEnvironments, GetExternalUrl and GetTourSlug are built the
   * same way from the scheduler providers and the EnvironmentRepository that the component returns
   * from getTournamentRepository; only the constructed type differs.
   */
  private GetEndpointUrl createRepositoryModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    app.repository.EnvironmentRepository tournamentRepository = component.getTournamentRepository();
    Preconditions.checkNotNullFromComponent(tournamentRepository);
    app.repository.EnvironmentRepository environmentRepository = (app.repository.EnvironmentRepository) tournamentRepository;
    return new GetEndpointUrl(providers, environmentRepository);
  }

  private GetEnvironment createPresenterModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    app.repository.EnvironmentRepository tournamentRepository = component.getTournamentRepository();
    Preconditions.checkNotNullFromComponent(tournamentRepository);
    app.repository.EnvironmentRepository environmentRepository = (app.repository.EnvironmentRepository) tournamentRepository;
    return new GetEnvironment(providers, environmentRepository);
  }

  private GetEnvironments createDataModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    app.repository.EnvironmentRepository tournamentRepository = component.getTournamentRepository();
    Preconditions.checkNotNullFromComponent(tournamentRepository);
    app.repository.EnvironmentRepository environmentRepository = (app.repository.EnvironmentRepository) tournamentRepository;
    return new GetEnvironments(providers, environmentRepository);
  }

  private GetExternalUrl createAuthModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    app.repository.EnvironmentRepository tournamentRepository = component.getTournamentRepository();
    Preconditions.checkNotNullFromComponent(tournamentRepository);
    app.repository.EnvironmentRepository environmentRepository = (app.repository.EnvironmentRepository) tournamentRepository;
    return new GetExternalUrl(providers, environmentRepository);
  }

  /**
   * ServiceList takes the component's ticket repository binding, which is typed ServiceSource.
   */
  private ServiceList createCacheModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    ServiceSource ticketRepository = component.getTicketRepository();
    Preconditions.checkNotNullFromComponent(ticketRepository);
    ServiceSource serviceSource = (ServiceSource) ticketRepository;
    return new ServiceList(providers, serviceSource);
  }

  /**
   * GetTourLive depends on two use cases that are constructed anew here, plus the StandingSource
   * the component returns from getGalleryRepository.
   */
  private GetTourLive createNetworkModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    GetEndpointUrl getEndpointUrl = createRepositoryModule();
    GetTourSlug getTourSlug = createTrackingModule();
    StandingSource galleryRepository = component.getGalleryRepository();
    Preconditions.checkNotNullFromComponent(galleryRepository);
    StandingSource standingSource = (StandingSource) galleryRepository;
    return new GetTourLive(providers, getEndpointUrl, getTourSlug, standingSource);
  }

  private GetTourSlug createTrackingModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    app.repository.EnvironmentRepository tournamentRepository = component.getTournamentRepository();
    Preconditions.checkNotNullFromComponent(tournamentRepository);
    app.repository.EnvironmentRepository environmentRepository = (app.repository.EnvironmentRepository) tournamentRepository;
    return new GetTourSlug(providers, environmentRepository);
  }

  /**
   * Top of the deepest chain: createNetworkModule builds one GetEndpointUrl and
   * createSessionModule builds another, so a single call yields two separate GetEndpointUrl
   * objects.
   */
  private GetCurrentUser createNavigationModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    FavoritesStore sessionStore = component.getSessionStore();
    Preconditions.checkNotNullFromComponent(sessionStore);
    FavoritesStore favoritesStore = (FavoritesStore) sessionStore;
    GetTourLive getTourLive = createNetworkModule();
    app.usecase.CountryListUseCase countryListUseCase = createSessionModule();
    return new GetCurrentUser(providers, favoritesStore, getTourLive, countryListUseCase);
  }

  /**
   * Arguments are evaluated left to right, and each builds its own graph. Worked count:
   * GetCurrentUser directly gives 2 GetEndpointUrl, createNetworkModule gives 1, and
   * createAnalyticsModule's inner GetCurrentUser gives 2 more. One view model therefore holds
   * objects from 5 GetEndpointUrl, 3 GetTourLive and 2 GetCurrentUser constructions.
   */
  private NavigationMenuViewModel createMenuModule() {
    return new NavigationMenuViewModel(
        createNavigationModule(),
        createNetworkModule(),
        createCacheModule(),
        createAuthModule(),
        createPresenterModule(),
        createDataModule(),
        createAnalyticsModule());
  }

  /**
   * UpdateUser gets its own GetCurrentUser, separate from the one NavigationMenuViewModel receives
   * directly, and reads the session store binding from the component again.
   */
  private UpdateUser createAnalyticsModule() {
    app.contracts.Providers schedulerProvider = component.getSchedulerProvider();
    Preconditions.checkNotNullFromComponent(schedulerProvider);
    app.contracts.Providers providers = (app.contracts.Providers) schedulerProvider;
    GetCurrentUser getCurrentUser = createNavigationModule();
    FavoritesStore sessionStore = component.getSessionStore();
    Preconditions.checkNotNullFromComponent(sessionStore);
    FavoritesStore favoritesStore = (FavoritesStore) sessionStore;
    return new UpdateUser(providers, getCurrentUser, favoritesStore);
  }

  /**
   * Only the AdvertisingManager, exposed by the component as getImageLoader, is injected; no view
   * model is built for this view.
   */
  private AdvertisingView injectAdvertisingView(AdvertisingView instance) {
    AdvertisingManager imageLoader = component.getImageLoader();
    Preconditions.checkNotNullFromComponent(imageLoader);
    AdvertisingViewInjector.injectManager(instance, (AdvertisingManager) imageLoader);
    return instance;
  }

  private BannerRolexClockView injectBannerView(BannerRolexClockView instance) {
    // The view model is injected before the navigator is fetched, so a null navigator throws after
    // the view already holds its view model.
    BannerRolexClockViewInjector.injectViewModel(instance, createWidgetModule());
    Navigator navigator = component.getNavigator();
    Preconditions.checkNotNullFromComponent(navigator);
    BannerRolexClockViewInjector.injectNavigator(instance, (Navigator) navigator);
    return instance;
  }

  /**
   * This view receives only the navigator; nothing from the use-case graph is built.
   */
  private EventItemView injectWidgetView(EventItemView instance) {
    Navigator navigator = component.getNavigator();
    Preconditions.checkNotNullFromComponent(navigator);
    EventItemViewInjector.injectNavigator(instance, (Navigator) navigator);
    return instance;
  }

  private NavigationMenuView injectMenuView(NavigationMenuView instance) {
    // Building the menu view model runs the whole use-case graph before the navigator is checked,
    // so a null navigator fails only after that work is done.
    NavigationMenuViewInjector.injectViewModel(instance, createMenuModule());
    Navigator navigator = component.getNavigator();
    Preconditions.checkNotNullFromComponent(navigator);
    NavigationMenuViewInjector.injectNavigator(instance, (Navigator) navigator);
    return instance;
  }

  /**
   * Each public inject method forwards to its private injector and discards the returned instance,
   * because injection changes the view passed in.
   */
  @Override
  public void injectNavigationMenu(NavigationMenuView instance) {
    injectMenuView(instance);
  }

  @Override
  public void injectBannerRolexClock(BannerRolexClockView instance) {
    injectBannerView(instance);
  }

  @Override
  public void injectAdvertising(AdvertisingView instance) {
    injectAdvertisingView(instance);
  }

  @Override
  public void injectWidget(EventItemView instance) {
    injectWidgetView(instance);
  }

  /**
   * Reached only from Builder.build(), which has already ensured the component is set.
   */
  private AppComponent2(AppComponent component) {
    this.component = component;
  }

  /**
   * appComponent must be set before build(); otherwise build() throws IllegalStateException naming
   * AppComponent.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; a second call replaces the first value.
     */
    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build() can fail only when this setter
      // was never called.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Every build() call makes a new AppComponent2 over the same AppComponent, typed as
     * ViewInjector so the private create methods stay hidden.
     */
    public ViewInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppComponent2(appComponent);
    }

    /**
     * Private, so Builders come only from AppComponent2.builder().
     */
    private Builder() {
    }
  }
}
