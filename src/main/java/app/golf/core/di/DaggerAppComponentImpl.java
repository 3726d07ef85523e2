/*
 * Builds and holds the app's object graph by hand. initialize wires providers in dependency order,
 * from the Application through the network stack and the single remote data source to the
 * repositories and the UI singletons, and creates the screen injector last. Scoped objects are
 * made on the first get of their DoubleCheck provider and shared after that, while the private
 * use-case methods assemble fresh objects on each call from those shared repositories. The
 * view-model map feeds ViewModelFactory, injectScreen fills the fields of activities and
 * fragments, and the interface getters hand the same singletons to code outside the graph. A
 * component comes only from Builder, which demands an Application first.
 */
package app.golf.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.gigya.EtRemoteDataSourceImpl;
import app.account.gigya.GigyaAccountService;
import app.account.gigya.NotificationsRemoteData;
import app.contracts.Providers;
import app.data.repository.FavouritesRepository;
import app.data.repository.RemoteDataSource;
import app.data.repository.SponsorTracker;
import app.data.repository.UserLocalDataSource;
import app.data.repository.UserRepository;
import app.data.repository.local.SharedPreferencesManager;
import app.data.repository.local.UserLocalStore;
import app.di.ApiServiceFactory;
import app.di.AppComponent;
import app.di.CareerRecordsSubcomponent;
import app.di.ChangePasswordSubcomponent;
import app.di.ChooseFavouritePlayersSubcomponent;
import app.di.ConnectWithSubcomponent;
import app.di.CountryPickerSubcomponent;
import app.di.EditAddressSubcomponent;
import app.di.EditProfileSubcomponent;
import app.di.EntryListSubcomponent;
import app.di.FirstStepActivitySubcomponent;
import app.di.GameSubcomponent;
import app.di.HomeActivitySubcomponent;
import app.di.InternalNavigationWebViewActivitySubcomponent;
import app.di.LeaderboardFragment2Subcomponent;
import app.di.LeaderboardFragmentSubcomponent;
import app.di.LeaderboardPagerFragmentSubcomponent;
import app.di.LeaderboardSubcomponent;
import app.di.LeaderboardTabsFragmentSubcomponent;
import app.di.LeaderboardViewSubcomponent;
import app.di.LoginWithSocialActivitySubcomponent;
import app.di.MailingListActivitySubcomponent;
import app.di.MatchplayScorecardActivitySubcomponent;
import app.di.MyPlayersActivitySubcomponent;
import app.di.MyTourSubcomponent;
import app.di.NotificationsSubcomponent;
import app.di.PerformanceTrackerSubcomponent;
import app.di.PlayerOverviewSubcomponent;
import app.di.PlayerProfileSubcomponent;
import app.di.PlayerScoreSubcomponent;
import app.di.PlayerStatsSubcomponent;
import app.di.PlayerWinsResultsSubcomponent;
import app.di.ProfileSubcomponent;
import app.di.RankingsFragment2Subcomponent;
import app.di.RankingsSubcomponent;
import app.di.RankingsTabsSubcomponent;
import app.di.ResetPasswordEndSubcomponent;
import app.di.ResetPasswordSubcomponent;
import app.di.ResultsFragmentSubcomponent;
import app.di.ResultsSubcomponent;
import app.di.RoundPickerActivitySubcomponent;
import app.di.SignInActivitySubcomponent;
import app.di.SignUpChecksActivitySubcomponent;
import app.di.SignUpEmailPasswordActivitySubcomponent;
import app.di.SignUpNameActivitySubcomponent;
import app.di.SplashActivitySubcomponent;
import app.di.StatisticsFragmentSubcomponent;
import app.di.StatisticsPagerFragmentSubcomponent;
import app.di.StatsSubcomponent;
import app.di.TeeTimeDetailActivitySubcomponent;
import app.di.TourPickerSubcomponent;
import app.di.WeatherFragmentSubcomponent;
import app.di.WebViewSubcomponent;
import app.di.WelcomeSubcomponent;
import app.di.YearPickerSubcomponent;
import app.di.AppModule;
import app.di.BindingModule;
import app.di.CacheFactory;
import app.di.DataSourceFactory;
import app.di.DatabaseFactory;
import app.di.ItemFactory;
import app.di.ModelFactory;
import app.di.ModuleAnalyticsFactory;
import app.di.ModuleCountryRepositoryFactory;
import app.di.ModuleEnvironmentRepositoryFactory;
import app.di.ModuleEventSourceFactory;
import app.di.ModuleFavoritesStoreFactory;
import app.di.ModulePlayerSourceFactory;
import app.di.ModuleProfileSourceFactory;
import app.di.ModuleResultSourceFactory;
import app.di.ModuleScheduleSourceFactory;
import app.di.ModuleScopedAnalyticsFactory;
import app.di.ModuleSearchRepositoryFactory;
import app.di.ModuleSponsorSourceFactory;
import app.di.ModuleStandingSourceFactory;
import app.di.ModuleTeamSourceFactory;
import app.di.ModuleTrackingFactory;
import app.di.ModuleUserRepositoryFactory;
import app.di.NetworkApiFactory;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.PreferencesFactory;
import app.di.ProvidedApiBuilderFactory;
import app.di.ProvidedChatClientFactory;
import app.di.ProvidedContextFactory;
import app.di.ProvidedFavouritesRepositoryFactory;
import app.di.ProvidedLeaderboardRepositoryFactory;
import app.di.ProvidedMatchSourceFactory;
import app.di.ProvidedNotificationChannelSourceFactory;
import app.di.ProvidedOkHttpApiFactory;
import app.di.ProvidedOverrideStateSourceFactory;
import app.di.ProvidedPlayerRepository2Factory;
import app.di.ProvidedPlayerRepository3Factory;
import app.di.ProvidedPlayerStatsRepositoryFactory;
import app.di.ProvidedScheduleRepositoryFactory;
import app.di.ProvidedServiceSourceFactory;
import app.di.ProvidedUserLocalDataSourceFactory;
import app.di.ProvidedViewModelFactoryFactory;
import app.di.RepositoryFactory;
import app.di.ServiceBindingFactory;
import app.remote.mapper.ConfigurationMapper;
import app.remote.mapper.CountryMapper;
import app.remote.mapper.EntryListMapper;
import app.remote.mapper.EnvironmentMapper;
import app.remote.mapper.EventResultsMapper;
import app.remote.mapper.EventSlugMapper;
import app.remote.mapper.EventStaticDataMapper;
import app.remote.mapper.EventStatusMapper;
import app.remote.mapper.HoleAveragesMapper;
import app.remote.mapper.MatchplayMapper;
import app.remote.mapper.MatchplayScorecardMapper;
import app.remote.mapper.OverrideStateMapper;
import app.remote.mapper.PerformanceTrackerMapper;
import app.remote.mapper.PlayerCareerMapper;
import app.remote.mapper.PlayerInfoMapper;
import app.remote.mapper.PlayerMapper;
import app.remote.mapper.PlayerResultsMapper;
import app.remote.mapper.PlayerStatsMapper;
import app.remote.mapper.PlayerWinsMapper;
import app.remote.mapper.PlayoffMapper;
import app.remote.mapper.ScheduledEventsMapper;
import app.remote.mapper.ScoreCardMapper;
import app.remote.mapper.SeasonStatsMapper;
import app.remote.mapper.StrokePlayMapper;
import app.remote.mapper.StrokePlayScoreCardMapper;
import app.remote.mapper.TeeTimesMapper;
import app.remote.mapper.TourLiveMapper;
import app.remote.mapper.UserDataMapper;
import app.remote.mapper.VideoMapper;
import app.remote.mapper.VocabularyKeyMapper;
import app.repository.CountryRepository;
import app.repository.CountryRepositoryImpl;
import app.repository.CountryRepositoryImplFactory;
import app.repository.EnvironmentRepository;
import app.repository.EnvironmentRepositoryImpl;
import app.repository.EventRepository;
import app.repository.EventRepository2;
import app.repository.EventRepositoryFactory;
import app.repository.EventRepositoryImpl;
import app.repository.EventRepositoryImplFactory;
import app.repository.EventSource;
import app.repository.FavoritesStore;
import app.repository.LeaderboardRepository;
import app.repository.LeaderboardRepositoryImpl;
import app.repository.MatchRepository;
import app.repository.MatchRepositoryFactory;
import app.repository.MatchSource;
import app.repository.NotificationChannelRepository;
import app.repository.NotificationChannelRepositoryFactory;
import app.repository.NotificationChannelSource;
import app.repository.OverrideStateRepository;
import app.repository.OverrideStateRepositoryFactory;
import app.repository.OverrideStateSource;
import app.repository.PlayerRepository;
import app.repository.PlayerRepository2;
import app.repository.PlayerRepository3;
import app.repository.PlayerRepositoryFactory;
import app.repository.PlayerRepositoryImpl;
import app.repository.PlayerRepositoryImpl2;
import app.repository.PlayerRepositoryImpl2Factory;
import app.repository.PlayerRepositoryImplFactory;
import app.repository.PlayerSource;
import app.repository.PlayerStatsRepository;
import app.repository.PlayerStatsRepositoryImpl;
import app.repository.PlayerStatsRepositoryImplFactory;
import app.repository.ProfileRepository;
import app.repository.ProfileRepositoryFactory;
import app.repository.ProfileSource;
import app.repository.ResultRepository;
import app.repository.ResultRepositoryFactory;
import app.repository.ResultSource;
import app.repository.RoundRepository;
import app.repository.RoundRepository2;
import app.repository.RoundRepositoryFactory;
import app.repository.RoundRepositoryImpl;
import app.repository.RoundRepositoryImplFactory;
import app.repository.RoundSource;
import app.repository.ScheduleRepository;
import app.repository.ScheduleSource;
import app.repository.SearchRepository;
import app.repository.SearchRepositoryImpl;
import app.repository.SearchRepositoryImplFactory;
import app.repository.ServiceRepository;
import app.repository.ServiceRepositoryFactory;
import app.repository.ServiceSource;
import app.repository.SlugRepositoryImpl;
import app.repository.SlugRepositoryImplFactory;
import app.repository.SponsorRepository;
import app.repository.SponsorRepositoryFactory;
import app.repository.SponsorSource;
import app.repository.StandingSource;
import app.repository.StandingsRepository;
import app.repository.StandingsRepositoryFactory;
import app.repository.StaticDataRepositoryImpl;
import app.repository.StaticDataRepositoryImplFactory;
import app.repository.StrokePlayRepository;
import app.repository.StrokePlayRepositoryImpl;
import app.repository.TeamRepository;
import app.repository.TeamRepositoryFactory;
import app.repository.TeamSource;
import app.repository.TourDetailRepository;
import app.repository.TourSummaryRepository;
import app.repository.TourSummaryRepositoryFactory;
import app.repository.UserRepositoryImpl;
import app.repository.UserRepositoryImplFactory;
import app.usecase.*;

import com.google.gson.Gson;
import com.renrovo.europeantour.framework.remote.response.TrackingRemoteDataSourceImpl;
import com.renrovo.europeantour.ui.AdvertisingManager;
import com.renrovo.europeantour.ui.AnalyticsManager;
import com.renrovo.europeantour.ui.Navigator;
import com.renrovo.europeantour.ui.base.ViewModelFactory;
import com.renrovo.europeantour.ui.view.BaseActivity;
import com.renrovo.europeantour.ui.view.BaseFragment;
import com.renrovo.europeantour.ui.view.InternalNavigationWebViewActivity;
import com.renrovo.europeantour.ui.view.RoundPickerActivity;
import com.renrovo.europeantour.ui.view.TourPickerActivity;
import com.renrovo.europeantour.ui.view.WebViewActivity;
import com.renrovo.europeantour.ui.view.YearPickerActivity;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import com.renrovo.europeantour.ui.view.leaderboard.EntryListFragment;
import com.renrovo.europeantour.ui.view.leaderboard.ExternalLeaderboardFragment;
import com.renrovo.europeantour.ui.view.leaderboard.FeedFragment;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment2;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment3;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPagerFragment;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardTabsFragment;
import com.renrovo.europeantour.ui.view.leaderboard.ResultsFragment;
import com.renrovo.europeantour.ui.view.leaderboard.StatsFragment;
import com.renrovo.europeantour.ui.view.leaderboard.TeeTimesFragment;
import com.renrovo.europeantour.ui.view.leaderboard.WeatherFragment;
import com.renrovo.europeantour.ui.view.matchplay.MatchplayScorecardActivity;
import com.renrovo.europeantour.ui.view.news.NewsFragment;
import com.renrovo.europeantour.ui.view.news.NewsFragment2;
import com.renrovo.europeantour.ui.view.onboarding.ChangePasswordActivity;
import com.renrovo.europeantour.ui.view.onboarding.ChooseFavouritePlayersActivity;
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;
import com.renrovo.europeantour.ui.view.onboarding.CountryPickerActivity;
import com.renrovo.europeantour.ui.view.onboarding.FirstStepActivity;
import com.renrovo.europeantour.ui.view.onboarding.LoginWithSocialActivity;
import com.renrovo.europeantour.ui.view.onboarding.MailingListActivity;
import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordActivity;
import com.renrovo.europeantour.ui.view.onboarding.ResetPasswordEndActivity;
import com.renrovo.europeantour.ui.view.onboarding.SignInActivity;
import com.renrovo.europeantour.ui.view.onboarding.SignUpChecksActivity;
import com.renrovo.europeantour.ui.view.onboarding.SignUpEmailPasswordActivity;
import com.renrovo.europeantour.ui.view.onboarding.SignUpNameActivity;
import com.renrovo.europeantour.ui.view.onboarding.WelcomeActivity;
import com.renrovo.europeantour.ui.view.playerprofile.CareerRecordsFragment;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerOverviewFragment;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerStatsFragment;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerWinsResultsFragment;
import com.renrovo.europeantour.ui.view.profile.EditAddressActivity;
import com.renrovo.europeantour.ui.view.profile.EditProfileActivity;
import com.renrovo.europeantour.ui.view.profile.MyPlayersActivity;
import com.renrovo.europeantour.ui.view.profile.MyTourActivity;
import com.renrovo.europeantour.ui.view.profile.NotificationsActivity;
import com.renrovo.europeantour.ui.view.rankings.PerformanceTrackerActivity;
import com.renrovo.europeantour.ui.view.rankings.RankingsFragment;
import com.renrovo.europeantour.ui.view.rankings.RankingsFragment2;
import com.renrovo.europeantour.ui.view.rankings.RankingsTabsFragment;
import com.renrovo.europeantour.ui.view.results.ResultsActivity;
import com.renrovo.europeantour.ui.view.schedule.ScheduleFragment;
import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity;
import com.renrovo.europeantour.ui.view.splash.SplashActivity;
import com.renrovo.europeantour.ui.view.statistics.StatisticsFragment;
import com.renrovo.europeantour.ui.view.statistics.StatisticsPagerFragment;
import com.renrovo.europeantour.ui.view.teetime.TeeTimeDetailActivity;
import com.renrovo.europeantour.ui.viewmodel.CountrySelectViewModel;
import com.renrovo.europeantour.ui.viewmodel.EndpointViewModel;
import com.renrovo.europeantour.ui.viewmodel.EntryListViewModel;
import com.renrovo.europeantour.ui.viewmodel.EventViewModel;
import com.renrovo.europeantour.ui.viewmodel.EnvironmentViewModel;
import com.renrovo.europeantour.ui.viewmodel.NotificationSettingsViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerSearchViewModel;
import com.renrovo.europeantour.ui.viewmodel.TourListViewModel;
import com.renrovo.europeantour.ui.viewmodel.SeasonListViewModel;
import com.renrovo.europeantour.ui.viewmodel.RoundsViewModel;
import com.renrovo.europeantour.ui.viewmodel.FavouritePlayersViewModel;
import com.renrovo.europeantour.ui.viewmodel.LeaderboardMatchplayViewModel;
import com.renrovo.europeantour.ui.viewmodel.LeaderboardStrokePlayViewModel;
import com.renrovo.europeantour.ui.viewmodel.LeaderboardUrlViewModel;
import com.renrovo.europeantour.ui.viewmodel.TourPagesViewModel;
import com.renrovo.europeantour.ui.viewmodel.LeaderboardViewModel;
import com.renrovo.europeantour.ui.viewmodel.LeaderboardViewModel2;
import com.renrovo.europeantour.ui.viewmodel.WebLeaderboardViewModel;
import com.renrovo.europeantour.ui.viewmodel.EventSelectionViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayersViewModel;
import com.renrovo.europeantour.ui.viewmodel.MatchplayScorecardViewModel;
import app.usecase.EventResultsUseCase;
import app.usecase.LeaderboardTeeTimes;
import app.usecase.ScorecardMatchplay;
import com.renrovo.europeantour.ui.viewmodel.NavigationMenuViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerFavouriteViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerCardViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerProfileViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerDetailViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerViewModel;
import com.renrovo.europeantour.ui.viewmodel.PlayerViewModel2;
import com.renrovo.europeantour.ui.viewmodel.PlayerScoreCardViewModel;
import com.renrovo.europeantour.ui.viewmodel.SplashViewModel;
import com.renrovo.europeantour.ui.viewmodel.UserViewModel;
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel;
import com.renrovo.europeantour.ui.viewmodel.ScheduleViewModel;
import com.renrovo.europeantour.ui.viewmodel.InternalDomainUrlsViewModel;
import com.renrovo.europeantour.ui.event.rankings.RankingsViewModel;
import com.renrovo.europeantour.ui.event.rankings.ProjectedRankingsViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import remote.api.AccountsApi;
import remote.api.ApiService;
import remote.api.RawResponseApi;
import retrofit2.Retrofit;

/**
 * The application component, written by hand in the shape Dagger generates for AppComponent with
 * AppModule, NetworkModule and BindingModule: every binding goes through the modules' factories,
 * the @Singleton ones behind DoubleCheck. Screens (the activities and fragments of the app.di
 * subcomponents) are injected through one DispatchingAndroidInjector; use cases and view models are
 * built anew for each request, as their constructors carry no scope.
 */
public final class DaggerAppComponentImpl implements AppComponent {
  /**
   * There is one module instance per component, and each factory call in initialize receives these
   * same objects, so two components built from two builders do not share module objects.
   */
  private final AppModule appModule = new AppModule();

  private final NetworkModule networkModule = new NetworkModule();

  private final BindingModule bindingModule = new BindingModule();

  /**
   * Handed only to the context binding; InstanceFactory returns the same Application on each get.
   */
  private Provider<Application> applicationProvider;

  /**
   * Not wrapped in DoubleCheck, so each get goes back through AppModule. The OkHttpClient factory,
   * the three API providers, the preference factory and the analytics and advertising managers all
   * read the Context from here.
   */
  private Provider<Context> contextProvider;

  private Provider<Providers> providersProvider;

  /**
   * The one Gson instance given to all three Retrofit bindings below.
   */
  private Provider<Gson> gsonProvider;

  /**
   * One OkHttpClient shared by the three Retrofits; its factory also takes the Context.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /** NetworkModule's three Retrofits return the same type; each API gets its own here. */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Read only by accountsApiProvider. It is unscoped, but that provider is reached only from the
   * userRepositoryProvider singleton, so in the code shown it is asked for once per component.
   */
  private Provider<Retrofit> gigyaRetrofitProvider;

  /**
   * Read only by rawResponseApiProvider, which is reached only from the sponsorTrackerProvider
   * singleton, so it too is asked for once per component in the code shown.
   */
  private Provider<Retrofit> trackRetrofitProvider;

  /**
   * Read only inside etRemoteDataSourceImpl, which runs once because remoteDataSourceProvider
   * caches its result, so the unscoped Retrofit chain behind it is walked once per component.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<AccountsApi> accountsApiProvider;

  private Provider<RawResponseApi> rawResponseApiProvider;

  /**
   * Read only by the UserLocalStore lambda, which the userLocalDataSourceProvider singleton runs
   * once.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The single EtRemoteDataSourceImpl behind most repositories below. Their factories all take
   * this provider, so they reach the same object and the same mappers.
   */
  private Provider<RemoteDataSource> remoteDataSourceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private Provider<SponsorTracker> sponsorTrackerProvider;

  private Provider<FavouritesRepository> favouritesRepositoryProvider;

  private Provider<MatchSource> matchSourceProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<EnvironmentRepository> environmentRepositoryProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  private Provider<ScheduleSource> scheduleSourceProvider;

  /**
   * The store most user use cases read, built from the account repository and the local store;
   * getSessionStore returns this same instance.
   */
  private Provider<FavoritesStore> favoritesStoreProvider;

  private Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  private Provider<PlayerSource> playerSourceProvider;

  private Provider<StrokePlayRepository> strokePlayRepositoryProvider;

  private Provider<RoundRepository2> roundRepository2Provider;

  private Provider<RoundSource> roundSourceProvider;

  private Provider<EventRepository2> eventRepository2Provider;

  private Provider<EventSource> eventSourceProvider;

  private Provider<PlayerStatsRepository> playerStatsRepositoryProvider;

  private Provider<PlayerRepository3> playerRepository3Provider;

  private Provider<TourDetailRepository> tourDetailRepositoryProvider;

  private Provider<TeamSource> teamSourceProvider;

  private Provider<OverrideStateSource> overrideStateSourceProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<PlayerRepository2> playerRepository2Provider;

  private Provider<ServiceSource> serviceSourceProvider;

  private Provider<StandingSource> standingSourceProvider;

  private Provider<ProfileSource> profileSourceProvider;

  private Provider<ResultSource> resultSourceProvider;

  private Provider<NotificationChannelSource> notificationChannelSourceProvider;

  private Provider<SponsorSource> sponsorSourceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AdvertisingManager> advertisingManagerProvider;

  /**
   * Not DoubleCheck-wrapped. Whether each screen gets its own ViewModelFactory therefore depends
   * on what AppModule's method does with the lambda's result.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Created last in initialize and handed to the Application and to each BaseActivity and
   * BaseFragment. Screens look up the injectors for the fragments they host through it.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

  /**
   * Private, so only Builder creates components, and only with an Application its checks have
   * already required.
   */
  private DaggerAppComponentImpl(Application application) {
    initialize(application);
  }

  /**
   * Each call yields a new Builder, and each build of one yields a separate component with its own
   * singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters wherever a provider field is passed as an argument, because the callee receives
   * the field's current value. For example, remoteDataSourceProvider is assigned before the
   * factories that take it; moving its assignment below them would hand them null instead of the
   * provider. Fields read inside lambdas or method references, such as accountsApiProvider in the
   * userRepositoryProvider lambda, are read only at get time, so their position does not matter.
   */
  private void initialize(Application application) {
    // Wraps the builder's Application so it can be passed where a Provider is required;
    // InstanceFactory rejects null.
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = ProvidedContextFactory.create(appModule, applicationProvider);
    // The scoped Providers object, passed to nearly every use case below and returned by
    // getSchedulerProvider.
    this.providersProvider = DoubleCheck.provider(ProvidedApiBuilderFactory.create(appModule));
    this.gsonProvider = DoubleCheck.provider(DatabaseFactory.create(networkModule));
    this.okHttpClientProvider =
        DoubleCheck.provider(OkHttpClientFactory.create(networkModule, contextProvider));
    // Three Retrofits are built from the same Providers, Gson and OkHttpClient through three
    // different NetworkModule methods. None is scoped here, and each feeds exactly one API
    // provider below.
    this.retrofitProvider =
        NetworkApiFactory.create(networkModule, providersProvider, gsonProvider, okHttpClientProvider);
    this.gigyaRetrofitProvider =
        ApiServiceFactory.create(networkModule, providersProvider, gsonProvider, okHttpClientProvider);
    this.trackRetrofitProvider = ProvidedOkHttpApiFactory.create(
        networkModule, providersProvider, gsonProvider, okHttpClientProvider);
    // Each API provider pairs one Retrofit with the Context. None is DoubleCheck-wrapped; the
    // singletons that consume them are.
    this.apiServiceProvider =
        ModuleScopedAnalyticsFactory.create(networkModule, retrofitProvider, contextProvider);
    this.accountsApiProvider =
        CacheFactory.create(networkModule, gigyaRetrofitProvider, contextProvider);
    this.rawResponseApiProvider =
        ProvidedChatClientFactory.create(networkModule, trackRetrofitProvider, contextProvider);
    // Unscoped; its only reader is the local user store built once below.
    this.sharedPreferencesProvider = PreferencesFactory.create(networkModule, contextProvider);

    // The builder is referenced rather than called, so no mapper or ApiService exists until the
    // first get. DoubleCheck then keeps that single result.
    this.remoteDataSourceProvider = DoubleCheck.provider(
        ModuleAnalyticsFactory.create(bindingModule, this::etRemoteDataSourceImpl));
    // The account-backed user repository, built once on first get from accountsApiProvider and a
    // fresh UserDataMapper.
    this.userRepositoryProvider = DoubleCheck.provider(ModuleUserRepositoryFactory.create(
        bindingModule, () -> new GigyaAccountService(accountsApiProvider.get(), new UserDataMapper())));
    // The local user store sits on SharedPreferencesManager over the shared preferences. The
    // environment repository, the favorites store and BaseActivity all receive this one instance.
    this.userLocalDataSourceProvider = DoubleCheck.provider(
        ProvidedUserLocalDataSourceFactory.create(bindingModule,
            () -> new UserLocalStore(new SharedPreferencesManager(sharedPreferencesProvider.get()))));
    // Sponsor tracking goes through its own raw-response API rather than the remote data source;
    // sponsorSourceProvider below is its only reader.
    this.sponsorTrackerProvider = DoubleCheck.provider(ModuleTrackingFactory.create(
        bindingModule, () -> new TrackingRemoteDataSourceImpl(rawResponseApiProvider.get())));
    // NotificationsRemoteData is built with no arguments; notificationChannelSourceProvider is its
    // only reader here.
    this.favouritesRepositoryProvider = DoubleCheck.provider(
        ProvidedFavouritesRepositoryFactory.create(bindingModule, NotificationsRemoteData::new));
    // Repository bindings from here follow one pattern. An app.repository factory builds the
    // implementation from a provider, a BindingModule factory exposes it under the interface type,
    // and DoubleCheck keeps the first result.
    this.matchSourceProvider = DoubleCheck.provider(ProvidedMatchSourceFactory.create(
        bindingModule, MatchRepositoryFactory.create(remoteDataSourceProvider)));
    this.searchRepositoryProvider = DoubleCheck.provider(ModuleSearchRepositoryFactory.create(
        bindingModule, SearchRepositoryImplFactory.create(remoteDataSourceProvider)));
    // Needs both the remote source and the local user store. It is the repository behind the
    // environment, URL, slug and polling use cases, so a large share of the use-case methods read
    // this instance.
    this.environmentRepositoryProvider = DoubleCheck.provider(
        ModuleEnvironmentRepositoryFactory.create(bindingModule,
            () -> new EnvironmentRepositoryImpl(
                remoteDataSourceProvider.get(), userLocalDataSourceProvider.get())));
    this.countryRepositoryProvider = DoubleCheck.provider(ModuleCountryRepositoryFactory.create(
        bindingModule, CountryRepositoryImplFactory.create(remoteDataSourceProvider)));
    this.scheduleSourceProvider = DoubleCheck.provider(ModuleScheduleSourceFactory.create(
        bindingModule, SlugRepositoryImplFactory.create(remoteDataSourceProvider)));
    // Combines the account repository with the local store; as with the others, both providers
    // must already be assigned when this line runs.
    this.favoritesStoreProvider = DoubleCheck.provider(ModuleFavoritesStoreFactory.create(
        bindingModule,
        UserRepositoryImplFactory.create(userRepositoryProvider, userLocalDataSourceProvider)));
    this.leaderboardRepositoryProvider = DoubleCheck.provider(
        ProvidedLeaderboardRepositoryFactory.create(bindingModule,
            () -> new LeaderboardRepositoryImpl(remoteDataSourceProvider.get())));
    this.playerSourceProvider = DoubleCheck.provider(ModulePlayerSourceFactory.create(
        bindingModule, PlayerRepositoryFactory.create(remoteDataSourceProvider)));
    // Backs leaderboardUseCase, the stroke-play leaderboard data.
    this.strokePlayRepositoryProvider = DoubleCheck.provider(DataSourceFactory.create(
        bindingModule, () -> new StrokePlayRepositoryImpl(remoteDataSourceProvider.get())));
    this.roundRepository2Provider = DoubleCheck.provider(ModelFactory.create(
        bindingModule, RoundRepositoryImplFactory.create(remoteDataSourceProvider)));
    this.roundSourceProvider = DoubleCheck.provider(ItemFactory.create(
        bindingModule, RoundRepositoryFactory.create(remoteDataSourceProvider)));
    this.eventRepository2Provider = DoubleCheck.provider(RepositoryFactory.create(
        bindingModule, EventRepositoryImplFactory.create(remoteDataSourceProvider)));
    this.eventSourceProvider = DoubleCheck.provider(ModuleEventSourceFactory.create(
        bindingModule, EventRepositoryFactory.create(remoteDataSourceProvider)));
    this.playerStatsRepositoryProvider = DoubleCheck.provider(
        ProvidedPlayerStatsRepositoryFactory.create(bindingModule,
            PlayerStatsRepositoryImplFactory.create(remoteDataSourceProvider)));
    this.playerRepository3Provider = DoubleCheck.provider(ProvidedPlayerRepository3Factory.create(
        bindingModule, PlayerRepositoryImpl2Factory.create(remoteDataSourceProvider)));
    this.tourDetailRepositoryProvider = DoubleCheck.provider(ServiceBindingFactory.create(
        bindingModule, StaticDataRepositoryImplFactory.create(remoteDataSourceProvider)));
    this.teamSourceProvider = DoubleCheck.provider(ModuleTeamSourceFactory.create(
        bindingModule, TeamRepositoryFactory.create(remoteDataSourceProvider)));
    this.overrideStateSourceProvider = DoubleCheck.provider(
        ProvidedOverrideStateSourceFactory.create(bindingModule,
            OverrideStateRepositoryFactory.create(remoteDataSourceProvider)));
    this.scheduleRepositoryProvider = DoubleCheck.provider(ProvidedScheduleRepositoryFactory.create(
        bindingModule, TourSummaryRepositoryFactory.create(remoteDataSourceProvider)));
    this.playerRepository2Provider = DoubleCheck.provider(ProvidedPlayerRepository2Factory.create(
        bindingModule, PlayerRepositoryImplFactory.create(remoteDataSourceProvider)));
    // The only repository here built from a factory that takes no provider.
    this.serviceSourceProvider = DoubleCheck.provider(ProvidedServiceSourceFactory.create(
        bindingModule, ServiceRepositoryFactory.create()));
    this.standingSourceProvider = DoubleCheck.provider(ModuleStandingSourceFactory.create(
        bindingModule, StandingsRepositoryFactory.create(remoteDataSourceProvider)));
    this.profileSourceProvider = DoubleCheck.provider(ModuleProfileSourceFactory.create(
        bindingModule, ProfileRepositoryFactory.create(remoteDataSourceProvider)));
    this.resultSourceProvider = DoubleCheck.provider(ModuleResultSourceFactory.create(
        bindingModule, ResultRepositoryFactory.create(remoteDataSourceProvider)));
    // Notification channels rest on favouritesRepositoryProvider, not on the remote source, so
    // they stay independent of the ApiService chain.
    this.notificationChannelSourceProvider = DoubleCheck.provider(
        ProvidedNotificationChannelSourceFactory.create(bindingModule,
            NotificationChannelRepositoryFactory.create(favouritesRepositoryProvider)));
    // Sponsor data rests on sponsorTrackerProvider, and so on the API built from
    // trackRetrofitProvider.
    this.sponsorSourceProvider = DoubleCheck.provider(ModuleSponsorSourceFactory.create(
        bindingModule, SponsorRepositoryFactory.create(sponsorTrackerProvider)));

    // The UI singletons: one Navigator, AnalyticsManager and AdvertisingManager per component,
    // each built on first get. The two managers read the Context at that moment.
    this.navigatorProvider = DoubleCheck.provider(Navigator::new);
    this.analyticsManagerProvider =
        DoubleCheck.provider(() -> new AnalyticsManager(contextProvider.get()));
    this.advertisingManagerProvider =
        DoubleCheck.provider(() -> new AdvertisingManager(contextProvider.get()));
    // Each run of the lambda builds a fresh view-model map and wraps it. Because the map holds
    // only lambdas, no view model or use case is created until the factory asks for one.
    this.viewModelFactoryProvider = ProvidedViewModelFactoryFactory.create(
        appModule, () -> new ViewModelFactory(viewModelProviders()));
    // Built eagerly during construction, so screenInjectors runs here; the second map, which takes
    // string keys, is left empty.
    this.dispatchingAndroidInjector =
        DispatchingAndroidInjector_Factory.newInstance(screenInjectors(), Collections.emptyMap());
  }

  /**
   * Runs once per component, through remoteDataSourceProvider's DoubleCheck.
   */
  private EtRemoteDataSourceImpl etRemoteDataSourceImpl() {
    // One TourLiveMapper serves both constructor slots that take that type; each other mapper is
    // created once with new.
    TourLiveMapper tourLiveMapper = new TourLiveMapper();
    // apiServiceProvider.get() is called here, on the single build, so through this path the
    // ApiService and its Retrofit are created at most once per component. Arguments are positional
    // and must follow the constructor's order.
    return new EtRemoteDataSourceImpl(apiServiceProvider.get(), new EnvironmentMapper(),
        new CountryMapper(), new PlayerMapper(), tourLiveMapper, new ScheduledEventsMapper(),
        tourLiveMapper, new StrokePlayMapper(), new EventStaticDataMapper(),
        new StrokePlayScoreCardMapper(), new EventResultsMapper(), new EntryListMapper(),
        new TeeTimesMapper(), new OverrideStateMapper(), new PlayerInfoMapper(),
        new PlayerStatsMapper(), new PlayerCareerMapper(), new PlayerResultsMapper(),
        new EventSlugMapper(), new EventStatusMapper(), new SeasonStatsMapper(),
        new ScoreCardMapper(), new PlayerWinsMapper(), new PlayoffMapper(),
        new PerformanceTrackerMapper(), new ConfigurationMapper(), new MatchplayMapper(),
        new MatchplayScorecardMapper(), new VideoMapper(), new VocabularyKeyMapper(),
        new HoleAveragesMapper());
  }

  /**
   * Every screen maps to its subcomponent's builder in app.di, as Dagger generates them; each
   * subcomponent injects through injectScreen. The screens without a subcomponent share a plain one.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> screenInjectors() {
    // A LinkedHashMap keeps entries in insertion order; a class put twice would keep only its
    // later factory.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // Each entry is a Provider lambda that returns a builder lambda cast to the subcomponent's
    // Builder type. That builder ignores the instance it is given and returns an injector whose
    // inject method is injectScreen. DispatchingAndroidInjector creates an injector for a screen
    // and then injects that same screen, so every entry comes down to calling injectScreen on it.
    map.put(CareerRecordsFragment.class, () -> (CareerRecordsSubcomponent.Builder)
        instance -> (CareerRecordsSubcomponent) this::injectScreen);
    map.put(ChangePasswordActivity.class, () -> (ChangePasswordSubcomponent.Builder)
        instance -> (ChangePasswordSubcomponent) this::injectScreen);
    map.put(ChooseFavouritePlayersActivity.class, () -> (ChooseFavouritePlayersSubcomponent.Builder)
        instance -> (ChooseFavouritePlayersSubcomponent) this::injectScreen);
    map.put(ConnectWithActivity.class, () -> (ConnectWithSubcomponent.Builder)
        instance -> (ConnectWithSubcomponent) this::injectScreen);
    map.put(CountryPickerActivity.class, () -> (CountryPickerSubcomponent.Builder)
        instance -> (CountryPickerSubcomponent) this::injectScreen);
    map.put(EditAddressActivity.class, () -> (EditAddressSubcomponent.Builder)
        instance -> (EditAddressSubcomponent) this::injectScreen);
    map.put(EditProfileActivity.class, () -> (EditProfileSubcomponent.Builder)
        instance -> (EditProfileSubcomponent) this::injectScreen);
    map.put(EntryListFragment.class, () -> (EntryListSubcomponent.Builder)
        instance -> (EntryListSubcomponent) this::injectScreen);
    map.put(FirstStepActivity.class, () -> (FirstStepActivitySubcomponent.Builder)
        instance -> (FirstStepActivitySubcomponent) this::injectScreen);
    // The map key decides which screen is covered, and the subcomponent type only sets the casts.
    // Since each builder ends in injectScreen, NewsFragment2 is injected the same way as the
    // screens whose subcomponents carry matching names.
    map.put(NewsFragment2.class, () -> (GameSubcomponent.Builder)
        instance -> (GameSubcomponent) this::injectScreen);
    map.put(HomeActivity.class, () -> (HomeActivitySubcomponent.Builder)
        instance -> (HomeActivitySubcomponent) this::injectScreen);
    map.put(InternalNavigationWebViewActivity.class, () -> (InternalNavigationWebViewActivitySubcomponent.Builder)
        instance -> (InternalNavigationWebViewActivitySubcomponent) this::injectScreen);
    map.put(LeaderboardFragment2.class, () -> (LeaderboardFragment2Subcomponent.Builder)
        instance -> (LeaderboardFragment2Subcomponent) this::injectScreen);
    map.put(LeaderboardFragment.class, () -> (LeaderboardFragmentSubcomponent.Builder)
        instance -> (LeaderboardFragmentSubcomponent) this::injectScreen);
    map.put(LeaderboardPagerFragment.class, () -> (LeaderboardPagerFragmentSubcomponent.Builder)
        instance -> (LeaderboardPagerFragmentSubcomponent) this::injectScreen);
    map.put(StatsFragment.class, () -> (LeaderboardSubcomponent.Builder)
        instance -> (LeaderboardSubcomponent) this::injectScreen);
    map.put(LeaderboardTabsFragment.class, () -> (LeaderboardTabsFragmentSubcomponent.Builder)
        instance -> (LeaderboardTabsFragmentSubcomponent) this::injectScreen);
    map.put(ScheduleFragment.class, () -> (LeaderboardViewSubcomponent.Builder)
        instance -> (LeaderboardViewSubcomponent) this::injectScreen);
    map.put(LoginWithSocialActivity.class, () -> (LoginWithSocialActivitySubcomponent.Builder)
        instance -> (LoginWithSocialActivitySubcomponent) this::injectScreen);
    map.put(MailingListActivity.class, () -> (MailingListActivitySubcomponent.Builder)
        instance -> (MailingListActivitySubcomponent) this::injectScreen);
    map.put(MatchplayScorecardActivity.class, () -> (MatchplayScorecardActivitySubcomponent.Builder)
        instance -> (MatchplayScorecardActivitySubcomponent) this::injectScreen);
    map.put(MyPlayersActivity.class, () -> (MyPlayersActivitySubcomponent.Builder)
        instance -> (MyPlayersActivitySubcomponent) this::injectScreen);
    map.put(MyTourActivity.class, () -> (MyTourSubcomponent.Builder)
        instance -> (MyTourSubcomponent) this::injectScreen);
    map.put(NotificationsActivity.class, () -> (NotificationsSubcomponent.Builder)
        instance -> (NotificationsSubcomponent) this::injectScreen);
    map.put(PerformanceTrackerActivity.class, () -> (PerformanceTrackerSubcomponent.Builder)
        instance -> (PerformanceTrackerSubcomponent) this::injectScreen);
    map.put(PlayerOverviewFragment.class, () -> (PlayerOverviewSubcomponent.Builder)
        instance -> (PlayerOverviewSubcomponent) this::injectScreen);
    map.put(PlayerProfileActivity.class, () -> (PlayerProfileSubcomponent.Builder)
        instance -> (PlayerProfileSubcomponent) this::injectScreen);
    map.put(PlayerScoreActivity.class, () -> (PlayerScoreSubcomponent.Builder)
        instance -> (PlayerScoreSubcomponent) this::injectScreen);
    map.put(PlayerStatsFragment.class, () -> (PlayerStatsSubcomponent.Builder)
        instance -> (PlayerStatsSubcomponent) this::injectScreen);
    map.put(PlayerWinsResultsFragment.class, () -> (PlayerWinsResultsSubcomponent.Builder)
        instance -> (PlayerWinsResultsSubcomponent) this::injectScreen);
    map.put(NewsFragment.class, () -> (ProfileSubcomponent.Builder)
        instance -> (ProfileSubcomponent) this::injectScreen);
    map.put(RankingsFragment2.class, () -> (RankingsFragment2Subcomponent.Builder)
        instance -> (RankingsFragment2Subcomponent) this::injectScreen);
    map.put(RankingsFragment.class, () -> (RankingsSubcomponent.Builder)
        instance -> (RankingsSubcomponent) this::injectScreen);
    map.put(RankingsTabsFragment.class, () -> (RankingsTabsSubcomponent.Builder)
        instance -> (RankingsTabsSubcomponent) this::injectScreen);
    map.put(ResetPasswordEndActivity.class, () -> (ResetPasswordEndSubcomponent.Builder)
        instance -> (ResetPasswordEndSubcomponent) this::injectScreen);
    map.put(ResetPasswordActivity.class, () -> (ResetPasswordSubcomponent.Builder)
        instance -> (ResetPasswordSubcomponent) this::injectScreen);
    map.put(ResultsFragment.class, () -> (ResultsFragmentSubcomponent.Builder)
        instance -> (ResultsFragmentSubcomponent) this::injectScreen);
    map.put(ResultsActivity.class, () -> (ResultsSubcomponent.Builder)
        instance -> (ResultsSubcomponent) this::injectScreen);
    map.put(RoundPickerActivity.class, () -> (RoundPickerActivitySubcomponent.Builder)
        instance -> (RoundPickerActivitySubcomponent) this::injectScreen);
    map.put(SignInActivity.class, () -> (SignInActivitySubcomponent.Builder)
        instance -> (SignInActivitySubcomponent) this::injectScreen);
    map.put(SignUpChecksActivity.class, () -> (SignUpChecksActivitySubcomponent.Builder)
        instance -> (SignUpChecksActivitySubcomponent) this::injectScreen);
    map.put(SignUpEmailPasswordActivity.class, () -> (SignUpEmailPasswordActivitySubcomponent.Builder)
        instance -> (SignUpEmailPasswordActivitySubcomponent) this::injectScreen);
    map.put(SignUpNameActivity.class, () -> (SignUpNameActivitySubcomponent.Builder)
        instance -> (SignUpNameActivitySubcomponent) this::injectScreen);
    map.put(SplashActivity.class, () -> (SplashActivitySubcomponent.Builder)
        instance -> (SplashActivitySubcomponent) this::injectScreen);
    map.put(StatisticsFragment.class, () -> (StatisticsFragmentSubcomponent.Builder)
        instance -> (StatisticsFragmentSubcomponent) this::injectScreen);
    map.put(StatisticsPagerFragment.class, () -> (StatisticsPagerFragmentSubcomponent.Builder)
        instance -> (StatisticsPagerFragmentSubcomponent) this::injectScreen);
    map.put(TeeTimesFragment.class, () -> (StatsSubcomponent.Builder)
        instance -> (StatsSubcomponent) this::injectScreen);
    map.put(TeeTimeDetailActivity.class, () -> (TeeTimeDetailActivitySubcomponent.Builder)
        instance -> (TeeTimeDetailActivitySubcomponent) this::injectScreen);
    map.put(TourPickerActivity.class, () -> (TourPickerSubcomponent.Builder)
        instance -> (TourPickerSubcomponent) this::injectScreen);
    map.put(WeatherFragment.class, () -> (WeatherFragmentSubcomponent.Builder)
        instance -> (WeatherFragmentSubcomponent) this::injectScreen);
    map.put(WebViewActivity.class, () -> (WebViewSubcomponent.Builder)
        instance -> (WebViewSubcomponent) this::injectScreen);
    map.put(WelcomeActivity.class, () -> (WelcomeSubcomponent.Builder)
        instance -> (WelcomeSubcomponent) this::injectScreen);
    map.put(YearPickerActivity.class, () -> (YearPickerSubcomponent.Builder)
        instance -> (YearPickerSubcomponent) this::injectScreen);
    // Screens without a subcomponent share this one plain factory, which produces the same
    // injectScreen-based injector without a cast.
    AndroidInjector.Factory<Object> factory = instance -> this::injectScreen;
    // The three providers return the same factory object, which holds no per-screen state.
    map.put(LeaderboardFragment3.class, () -> factory);
    map.put(ExternalLeaderboardFragment.class, () -> factory);
    map.put(FeedFragment.class, () -> factory);
    // DispatchingAndroidInjector looks screens up by their exact class, so a subclass of a listed
    // screen, or a screen left out here, finds no factory.
    return map;
  }

  /** Sets the @Inject fields of BaseActivity or BaseFragment and of their dagger-android bases. */
  private void injectScreen(Object instance) {
    // Only two kinds of instance get fields. Anything that is neither a BaseActivity nor a
    // BaseFragment passes through untouched, without an error.
    if (instance instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) instance;
      // The activity gets the component's shared dispatching injector, so fragments inside it
      // resolve through the same screen map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector);
      // The singletons come from DoubleCheck providers, so each activity sees the same Navigator,
      // Providers, AnalyticsManager and local store. The view-model factory is the exception,
      // because its binding is unscoped.
      activity.viewModelFactory = viewModelFactoryProvider.get();
      activity.navigator = navigatorProvider.get();
      activity.helper = providersProvider.get();
      activity.analyticsManager = analyticsManagerProvider.get();
      // Activities get the local user data source, while fragments get the advertising manager
      // instead; neither receives the other's field here.
      activity.localDataSource = userLocalDataSourceProvider.get();
    } else if (instance instanceof BaseFragment) {
      BaseFragment fragment = (BaseFragment) instance;
      // Fragments take the same shared DispatchingAndroidInjector, so their child fragments are
      // looked up in the same map.
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector);
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      fragment.navigator = navigatorProvider.get();
      fragment.helper = providersProvider.get();
      fragment.analyticsManager = analyticsManagerProvider.get();
      fragment.adManager = advertisingManagerProvider.get();
    }
  }

  /** One entry per view model the screens ask for. */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
    // Keys are view-model classes, and ViewModelFactory receives the whole map. Each value is a
    // lambda, so building the map is cheap, and each get builds a new view model with new use
    // cases, while the repositories come from the shared singletons.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    // Worked example: getCurrentUser builds GetCurrentUser plus GetTourLive and
    // CountryListUseCase, with their two GetEndpointUrl objects and one GetTourSlug, which is six
    // objects in all. updateUser repeats that chain inside its own UpdateUser, so one
    // SplashViewModel holds two separate GetCurrentUser objects that read the same FavoritesStore.
    map.put(SplashViewModel.class, () -> new SplashViewModel(getCurrentUser(), getEnvironments(),
        saveEnvironment(), getTourLive(), updateUser(), getEnvironment2(), getEnvironment()));
    // UserViewModel's twelve arguments include registerUserUseCase, which builds its own
    // UpdateUser. This one view model therefore holds three GetCurrentUser chains: its own,
    // updateUser's and registerUserUseCase's.
    map.put(UserViewModel.class, () -> new UserViewModel(getCurrentUser(), updateUser(),
        getUserNames(), getCountryNames(), signIn(), userLoggedInUseCase(), registerUserUseCase(),
        checkEmailUseCase(), getNotificationsEnabled(), getVocabulary(), setUserRegistration(),
        validateToken()));
    // findCountryUseCase and countrySearch each build their own CountryListUseCase, so this view
    // model holds three separate country-list objects over one CountryRepository.
    map.put(CountrySelectViewModel.class, () -> new CountrySelectViewModel(countryListUseCase(),
        findCountryUseCase(), countrySearch()));
    map.put(FavouritePlayersViewModel.class, () -> new FavouritePlayersViewModel(getCurrentUser(),
        bestPlayersUseCase(), getUserIds(), arePlayersFollowed()));
    map.put(PlayerFavouriteViewModel.class, () -> new PlayerFavouriteViewModel(getCurrentUser(),
        playerSearchUseCase(), arePlayersFollowed()));
    map.put(PlayerCardViewModel.class, () -> new PlayerCardViewModel(getCurrentUser(), getPlayers()));
    map.put(PlayerProfileViewModel.class, () -> new PlayerProfileViewModel(getCurrentUser(),
        eventSlugsUseCase(), eventStaticUseCase(), getPlayers(), playerInfoUseCase(),
        playerLastPerformances(), playerCareerUseCase(), getUserIds(), arePlayersFollowed()));
    map.put(PlayerDetailViewModel.class, () -> new PlayerDetailViewModel(getCurrentUser(),
        eventSlugsUseCase(), eventStaticUseCase(), getPlayers(), getPlayerStats(),
        arePlayersFollowed()));
    map.put(PlayerViewModel.class, () -> new PlayerViewModel(getCurrentUser(), eventSlugsUseCase(),
        eventStaticUseCase(), getPlayers(), playerCareerUseCase(), arePlayersFollowed()));
    map.put(PlayerViewModel2.class, () -> new PlayerViewModel2(getCurrentUser(), eventSlugsUseCase(),
        eventStaticUseCase(), getPlayers(), playerInfoUseCase(), getPlayerWins(), getPlayerResults(),
        arePlayersFollowed()));
    map.put(PlayerScoreCardViewModel.class, () -> new PlayerScoreCardViewModel(getCurrentUser(),
        eventSlugsUseCase(), eventStaticUseCase(), eventStatusUseCase(), overrideStateUseCase(),
        leaderboardUseCase(), getPlayerScorecard(), getPlayers(), getEventPlayerVideos(),
        getPlayerRoundScoreCard(), getPlayerSeasonScoreCard(), getUserIds(), arePlayersFollowed(),
        endpointPollingRate()));
    // This key is the rankings-package PlayerProfileViewModel, written out in full because the
    // imported name already belongs to the other class. The two keys differ, so neither entry
    // replaces the other.
    map.put(com.renrovo.europeantour.ui.event.rankings.PlayerProfileViewModel.class,
        () -> new com.renrovo.europeantour.ui.event.rankings.PlayerProfileViewModel(getCurrentUser(),
            performanceTrackerUseCase(), getPlayers(), getUserIds(), arePlayersFollowed()));
    map.put(NavigationMenuViewModel.class, () -> new NavigationMenuViewModel(getCurrentUser(),
        getTourLive(), serviceList(), getExternalUrl(), getEnvironment(), getEnvironments(),
        updateUser()));
    map.put(EndpointViewModel.class, () -> new EndpointViewModel(getExternalUrl(), getCurrentUser(),
        eventSlugsUseCase(), getEndpointUrl()));
    map.put(EventViewModel.class, () -> new EventViewModel(eventStaticUseCase(), getCurrentUser(),
        eventStatusUseCase()));
    map.put(EnvironmentViewModel.class, () -> new EnvironmentViewModel(getCurrentUser(),
        getTourLive(), eventStaticUseCase(), eventSlugsUseCase(), updateUser(), saveEnvironment()));
    map.put(NotificationSettingsViewModel.class, () -> new NotificationSettingsViewModel(
        getNotifications(), setGroupNotificationEnabled(), setChannelNotification(),
        notificationStatusUseCase(), setNotificationsEnabled()));
    map.put(PlayerSearchViewModel.class, () -> new PlayerSearchViewModel(getCurrentUser(),
        playerSearchUseCase(), getUserIds(), arePlayersFollowed()));
    // The smallest entry: a single GetCurrentUser chain.
    map.put(TourListViewModel.class, () -> new TourListViewModel(getCurrentUser()));
    map.put(SeasonListViewModel.class, () -> new SeasonListViewModel(getTourCurrentSeason()));
    map.put(RoundsViewModel.class, () -> new RoundsViewModel(getCurrentUser(), eventStaticUseCase()));
    map.put(LeaderboardUrlViewModel.class, () -> new LeaderboardUrlViewModel(getCurrentUser(),
        overrideStateUseCase()));
    map.put(WebUrlViewModel.class, () -> new WebUrlViewModel(getCurrentUser(), eventSlugsUseCase(),
        eventStaticUseCase(), getEndpointUrl(), overrideStateUseCase(), getEventAdvertising(),
        getEnvironmentNames()));
    map.put(EntryListViewModel.class, () -> new EntryListViewModel(eventStaticUseCase(),
        getCurrentUser(), getEventEntryList(), eventSlugsUseCase(), getUserIds(),
        overrideStateUseCase(), getEventAdvertising(), arePlayersFollowed()));
    // The largest entry, with fifteen use cases. getEventAdvertising builds its own
    // EventSlugsUseCase, so this view model holds two of them, one inside it and the one passed
    // directly.
    map.put(LeaderboardStrokePlayViewModel.class, () -> new LeaderboardStrokePlayViewModel(
        endpointPollingRate(), eventStaticUseCase(), getCurrentUser(), leaderboardUseCase(),
        eventStatusUseCase(), eventSlugsUseCase(), getEventPlayoff(), getUserIds(),
        overrideStateUseCase(), getEventAdvertising(), trackSponsorView(), arePlayersFollowed(),
        courseStatsUseCase(), eventVideos(), getVocabulary()));
    // getMatchplayLeaderboard and getMatchplay are separate objects over the one MatchSource
    // singleton.
    map.put(LeaderboardMatchplayViewModel.class, () -> new LeaderboardMatchplayViewModel(
        getCurrentUser(), endpointPollingRate(), eventStaticUseCase(), eventSlugsUseCase(),
        getPlayers(), getMatchplayLeaderboard(), getMatchplay(), overrideStateUseCase(),
        eventStatusUseCase(), getUserIds(), arePlayersFollowed(), trackSponsorView()));
    map.put(ScheduleViewModel.class, () -> new ScheduleViewModel(getCurrentUser(),
        tourScheduleUseCase(), eventStaticUseCase(), eventSlugsUseCase(), getEventAdvertising(),
        updateUser()));
    map.put(RankingsViewModel.class, () -> new RankingsViewModel(getCurrentUser(),
        rankingsUseCase(), eventStaticUseCase(), getUserIds(), eventSlugsUseCase(), getVocabulary(),
        arePlayersFollowed()));
    map.put(ProjectedRankingsViewModel.class, () -> new ProjectedRankingsViewModel(
        getCurrentUser(), getTourLive(), overrideStateUseCase(), eventStatusUseCase()));
    map.put(InternalDomainUrlsViewModel.class,
        () -> new InternalDomainUrlsViewModel(getEnvironmentNames()));
    map.put(TourPagesViewModel.class, () -> new TourPagesViewModel(getCurrentUser(),
        eventStaticUseCase(), eventStatusUseCase(), overrideStateUseCase(), endpointPollingRate()));
    map.put(LeaderboardViewModel.class, () -> new LeaderboardViewModel(getCurrentUser(),
        eventStaticUseCase(), eventStatusUseCase(), eventResultsUseCase(), eventSlugsUseCase(),
        getUserIds(), overrideStateUseCase(), getEventAdvertising(), arePlayersFollowed()));
    map.put(LeaderboardViewModel2.class, () -> new LeaderboardViewModel2(getCurrentUser(),
        getTourLive(), eventStaticUseCase(), eventStatusUseCase(), leaderboardTeeTimes(),
        eventSlugsUseCase(), overrideStateUseCase()));
    map.put(WebLeaderboardViewModel.class, () -> new WebLeaderboardViewModel(getCurrentUser(),
        eventStaticUseCase(), eventSlugsUseCase(), eventStatusUseCase(), leaderboardUseCase(),
        trackSponsorView()));
    map.put(EventSelectionViewModel.class, () -> new EventSelectionViewModel(getCurrentUser(),
        getTourSlug(), eventStaticUseCase(), eventSlugsUseCase(), overrideStateUseCase()));
    map.put(PlayersViewModel.class, () -> new PlayersViewModel(getCurrentUser(),
        eventStaticUseCase(), eventSlugsUseCase(), overrideStateUseCase(), leaderboardTeeTimes(),
        getPlayers(), getUserIds(), arePlayersFollowed()));
    map.put(MatchplayScorecardViewModel.class, () -> new MatchplayScorecardViewModel(
        getCurrentUser(), eventStaticUseCase(), getMatchplayLeaderboard(), scorecardMatchplay(),
        getPlayers(), getUserIds(), arePlayersFollowed(), endpointPollingRate()));
    // Returned as built; the caller gets a new map on each call.
    return map;
  }

  // Use cases, each built from the component's bindings as its constructor asks.

  private Providers providers() {
    // Shorthand used by the use-case methods; each call returns the one scoped Providers.
    return providersProvider.get();
  }

  /**
   * A new GetEndpointUrl is built wherever a use case needs one. It and the other environment use
   * cases read the environmentRepositoryProvider singleton.
   */
  private GetEndpointUrl getEndpointUrl() {
    return new GetEndpointUrl(providers(), environmentRepositoryProvider.get());
  }

  private GetTourSlug getTourSlug() {
    return new GetTourSlug(providers(), environmentRepositoryProvider.get());
  }

  private GetEnvironment getEnvironment() {
    return new GetEnvironment(providers(), environmentRepositoryProvider.get());
  }

  private GetEnvironment2 getEnvironment2() {
    return new GetEnvironment2(providers(), environmentRepositoryProvider.get());
  }

  private GetEnvironments getEnvironments() {
    return new GetEnvironments(providers(), environmentRepositoryProvider.get());
  }

  private GetEnvironmentNames getEnvironmentNames() {
    return new GetEnvironmentNames(providers(), environmentRepositoryProvider.get());
  }

  private GetExternalUrl getExternalUrl() {
    return new GetExternalUrl(providers(), environmentRepositoryProvider.get());
  }

  /**
   * The polling rate comes from the environment repository, like the URL use cases; several
   * leaderboard and scorecard view models receive a new one each.
   */
  private EndpointPollingRate endpointPollingRate() {
    return new EndpointPollingRate(providers(), environmentRepositoryProvider.get());
  }

  /**
   * Saving the environment reads both the environment repository and the favorites store.
   */
  private SaveEnvironment saveEnvironment() {
    return new SaveEnvironment(providers(), environmentRepositoryProvider.get(),
        favoritesStoreProvider.get());
  }

  private GetNotifications getNotifications() {
    return new GetNotifications(providers(), notificationChannelSourceProvider.get());
  }

  private SetGroupNotificationEnabled setGroupNotificationEnabled() {
    return new SetGroupNotificationEnabled(providers(), notificationChannelSourceProvider.get());
  }

  private SetChannelNotification setChannelNotification() {
    return new SetChannelNotification(providers(), notificationChannelSourceProvider.get());
  }

  private NotificationStatusUseCase notificationStatusUseCase() {
    return new NotificationStatusUseCase(providers(), notificationChannelSourceProvider.get());
  }

  private SetNotificationsEnabled setNotificationsEnabled() {
    return new SetNotificationsEnabled(providers(), notificationChannelSourceProvider.get());
  }

  /**
   * Builds its own GetEndpointUrl and GetTourSlug before reading the schedule repository, so each
   * call creates three objects.
   */
  private GetTourCurrentSeason getTourCurrentSeason() {
    return new GetTourCurrentSeason(providers(), getEndpointUrl(), getTourSlug(),
        scheduleRepositoryProvider.get());
  }

  /**
   * Tour-live data comes from standingSourceProvider. This use case is nested in each
   * GetCurrentUser and is also passed directly to several view models.
   */
  private GetTourLive getTourLive() {
    return new GetTourLive(providers(), getEndpointUrl(), getTourSlug(), standingSourceProvider.get());
  }

  private CountryListUseCase countryListUseCase() {
    return new CountryListUseCase(providers(), getEndpointUrl(), countryRepositoryProvider.get());
  }

  /**
   * Holds a fresh CountryListUseCase rather than a shared one; countrySearch does the same.
   */
  private FindCountryUseCase findCountryUseCase() {
    return new FindCountryUseCase(providers(), countryListUseCase());
  }

  private CountrySearch countrySearch() {
    return new CountrySearch(providers(), countryListUseCase());
  }

  /**
   * Six objects per call, as traced at the SplashViewModel entry. Only Providers and the
   * FavoritesStore, StandingSource and CountryRepository behind them are shared.
   */
  private GetCurrentUser getCurrentUser() {
    return new GetCurrentUser(providers(), favoritesStoreProvider.get(), getTourLive(),
        countryListUseCase());
  }

  /**
   * Seven objects per call: the UpdateUser plus a complete GetCurrentUser chain.
   */
  private UpdateUser updateUser() {
    return new UpdateUser(providers(), getCurrentUser(), favoritesStoreProvider.get());
  }

  /**
   * Takes the store before Providers, unlike most methods here, as does arePlayersFollowed. Java
   * matches arguments by position, so the order follows the constructor.
   */
  private GetUserIds getUserIds() {
    return new GetUserIds(favoritesStoreProvider.get(), providers());
  }

  private ArePlayersFollowed arePlayersFollowed() {
    return new ArePlayersFollowed(favoritesStoreProvider.get(), providers());
  }

  private GetUserNames getUserNames() {
    return new GetUserNames(providers(), favoritesStoreProvider.get());
  }

  private GetCountryNames getCountryNames() {
    return new GetCountryNames(providers(), favoritesStoreProvider.get());
  }

  private SignIn signIn() {
    return new SignIn(providers(), favoritesStoreProvider.get());
  }

  private UserLoggedInUseCase userLoggedInUseCase() {
    return new UserLoggedInUseCase(providers(), favoritesStoreProvider.get());
  }

  /**
   * Nests updateUser, and with it a whole GetCurrentUser chain, inside each RegisterUserUseCase.
   */
  private RegisterUserUseCase registerUserUseCase() {
    return new RegisterUserUseCase(providers(), favoritesStoreProvider.get(), updateUser());
  }

  private CheckEmailUseCase checkEmailUseCase() {
    return new CheckEmailUseCase(providers(), favoritesStoreProvider.get());
  }

  private GetNotificationsEnabled getNotificationsEnabled() {
    return new GetNotificationsEnabled(providers(), favoritesStoreProvider.get());
  }

  private SetUserRegistration setUserRegistration() {
    return new SetUserRegistration(providers(), favoritesStoreProvider.get());
  }

  private ValidateToken validateToken() {
    return new ValidateToken(providers(), favoritesStoreProvider.get());
  }

  /**
   * Vocabulary comes from searchRepositoryProvider; UserViewModel, LeaderboardStrokePlayViewModel
   * and RankingsViewModel each get a new instance.
   */
  private GetVocabulary getVocabulary() {
    return new GetVocabulary(providers(), getEndpointUrl(), searchRepositoryProvider.get());
  }

  private ServiceList serviceList() {
    return new ServiceList(providers(), serviceSourceProvider.get());
  }

  /**
   * Takes the same inputs as playerSearchUseCase: the endpoint and tour-slug use cases,
   * playerRepository2Provider and scheduleRepositoryProvider.
   */
  private BestPlayersUseCase bestPlayersUseCase() {
    return new BestPlayersUseCase(providers(), getEndpointUrl(), getTourSlug(),
        playerRepository2Provider.get(), scheduleRepositoryProvider.get());
  }

  private PlayerSearchUseCase playerSearchUseCase() {
    return new PlayerSearchUseCase(providers(), getEndpointUrl(), getTourSlug(),
        playerRepository2Provider.get(), scheduleRepositoryProvider.get());
  }

  /**
   * GetPlayers reads playerRepository2Provider, while the info, performance, career, stats, wins
   * and results use cases below read playerRepository3Provider.
   */
  private GetPlayers getPlayers() {
    return new GetPlayers(providers(), getEndpointUrl(), playerRepository2Provider.get());
  }

  private PlayerInfoUseCase playerInfoUseCase() {
    return new PlayerInfoUseCase(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  private PlayerLastPerformances playerLastPerformances() {
    return new PlayerLastPerformances(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  private PlayerCareerUseCase playerCareerUseCase() {
    return new PlayerCareerUseCase(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  private GetPlayerStats getPlayerStats() {
    return new GetPlayerStats(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  private GetPlayerWins getPlayerWins() {
    return new GetPlayerWins(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  private GetPlayerResults getPlayerResults() {
    return new GetPlayerResults(providers(), getEndpointUrl(), playerRepository3Provider.get());
  }

  /**
   * Scorecards come from different repositories: player stats here, and playerRepository2Provider
   * for the round and season cards below.
   */
  private GetPlayerScorecard getPlayerScorecard() {
    return new GetPlayerScorecard(providers(), getEndpointUrl(), playerStatsRepositoryProvider.get());
  }

  private GetEventPlayerVideos getEventPlayerVideos() {
    return new GetEventPlayerVideos(providers(), getEndpointUrl(), resultSourceProvider.get());
  }

  private GetPlayerRoundScoreCard getPlayerRoundScoreCard() {
    return new GetPlayerRoundScoreCard(providers(), getEndpointUrl(), playerRepository2Provider.get());
  }

  private GetPlayerSeasonScoreCard getPlayerSeasonScoreCard() {
    return new GetPlayerSeasonScoreCard(providers(), getEndpointUrl(), getTourSlug(),
        playerRepository2Provider.get(), scheduleRepositoryProvider.get());
  }

  private PerformanceTrackerUseCase performanceTrackerUseCase() {
    return new PerformanceTrackerUseCase(providers(), getEndpointUrl(),
        leaderboardRepositoryProvider.get());
  }

  /**
   * Reads two different schedule bindings: scheduleSourceProvider, built on the slug repository,
   * and scheduleRepositoryProvider, built on the tour summary repository.
   */
  private EventSlugsUseCase eventSlugsUseCase() {
    return new EventSlugsUseCase(providers(), getEndpointUrl(), getTourSlug(),
        scheduleSourceProvider.get(), scheduleRepositoryProvider.get());
  }

  /**
   * Static event data comes from tourDetailRepositoryProvider, which wraps
   * StaticDataRepositoryImpl.
   */
  private EventStaticUseCase eventStaticUseCase() {
    return new EventStaticUseCase(providers(), getEndpointUrl(), tourDetailRepositoryProvider.get());
  }

  private EventStatusUseCase eventStatusUseCase() {
    return new EventStatusUseCase(providers(), getEndpointUrl(), eventRepository2Provider.get());
  }

  /**
   * Override state needs the tour slug as well as the endpoint, so each call builds both of those
   * use cases anew.
   */
  private OverrideStateUseCase overrideStateUseCase() {
    return new OverrideStateUseCase(providers(), getEndpointUrl(), getTourSlug(),
        overrideStateSourceProvider.get());
  }

  /**
   * Takes eventSlugsUseCase instead of GetEndpointUrl directly. Each call therefore builds five
   * objects: GetEventAdvertising, an EventSlugsUseCase with its own GetEndpointUrl and
   * GetTourSlug, and one more GetTourSlug for itself.
   */
  private GetEventAdvertising getEventAdvertising() {
    return new GetEventAdvertising(providers(), eventSlugsUseCase(), getTourSlug(),
        environmentRepositoryProvider.get());
  }

  private GetEventEntryList getEventEntryList() {
    return new GetEventEntryList(providers(), getEndpointUrl(), getTourSlug(),
        eventSourceProvider.get());
  }

  /**
   * Stroke-play leaderboard data comes from strokePlayRepositoryProvider. The player scorecard,
   * stroke-play leaderboard and web leaderboard view models each receive one.
   */
  private LeaderboardUseCase leaderboardUseCase() {
    return new LeaderboardUseCase(providers(), getEndpointUrl(), strokePlayRepositoryProvider.get());
  }

  private GetEventPlayoff getEventPlayoff() {
    return new GetEventPlayoff(providers(), getEndpointUrl(), teamSourceProvider.get());
  }

  private TrackSponsorView trackSponsorView() {
    return new TrackSponsorView(providers(), sponsorSourceProvider.get());
  }

  private CourseStatsUseCase courseStatsUseCase() {
    return new CourseStatsUseCase(providers(), getEndpointUrl(), roundSourceProvider.get());
  }

  private EventVideos eventVideos() {
    return new EventVideos(providers(), getEndpointUrl(), resultSourceProvider.get());
  }

  /**
   * This use case, scorecardMatchplay and getMatchplay all read the same MatchSource singleton.
   */
  private GetMatchplayLeaderboard getMatchplayLeaderboard() {
    return new GetMatchplayLeaderboard(providers(), getEndpointUrl(), matchSourceProvider.get());
  }

  private TourScheduleUseCase tourScheduleUseCase() {
    return new TourScheduleUseCase(providers(), getEndpointUrl(), getTourSlug(),
        profileSourceProvider.get(), scheduleRepositoryProvider.get());
  }

  private RankingsUseCase rankingsUseCase() {
    return new RankingsUseCase(providers(), getEndpointUrl(), getTourSlug(),
        scheduleRepositoryProvider.get(), leaderboardRepositoryProvider.get());
  }

  /**
   * Event results, event videos and player videos all read resultSourceProvider.
   */
  private EventResultsUseCase eventResultsUseCase() {
    return new EventResultsUseCase(providers(), getEndpointUrl(), resultSourceProvider.get());
  }

  /**
   * Tee times read roundRepository2Provider, while course stats read roundSourceProvider; the two
   * round bindings come from different factories.
   */
  private LeaderboardTeeTimes leaderboardTeeTimes() {
    return new LeaderboardTeeTimes(providers(), getEndpointUrl(), roundRepository2Provider.get());
  }

  private ScorecardMatchplay scorecardMatchplay() {
    return new ScorecardMatchplay(providers(), getEndpointUrl(), matchSourceProvider.get());
  }

  private GetMatchplay getMatchplay() {
    return new GetMatchplay(providers(), getEndpointUrl(), matchSourceProvider.get());
  }

  /**
   * The getters below return the same scoped objects that injection hands out. Each get on a
   * DoubleCheck provider yields the instance made on first use.
   */
  @Override
  public Providers getSchedulerProvider() {
    return providersProvider.get();
  }

  @Override
  public FavoritesStore getSessionStore() {
    return favoritesStoreProvider.get();
  }

  @Override
  public Navigator getNavigator() {
    return navigatorProvider.get();
  }

  /**
   * Returns the AdvertisingManager singleton that BaseFragment.adManager also receives.
   */
  @Override
  public AdvertisingManager getImageLoader() {
    return advertisingManagerProvider.get();
  }

  @Override
  public EnvironmentRepository getTournamentRepository() {
    return environmentRepositoryProvider.get();
  }

  @Override
  public CountryRepository getUserRepository() {
    return countryRepositoryProvider.get();
  }

  @Override
  public StandingSource getGalleryRepository() {
    return standingSourceProvider.get();
  }

  @Override
  public ServiceSource getTicketRepository() {
    return serviceSourceProvider.get();
  }

  /** The application's own injection: its DispatchingAndroidInjector. */
  @Override
  public void inject(dagger.android.support.DaggerApplication instance) {
    // The Application receives the same DispatchingAndroidInjector as the screens, so screens
    // created later resolve through the map built in initialize.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector);
  }

  /**
   * Collects the one required input before the component is built.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      // A null Application is rejected here with a NullPointerException, before build is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails with an IllegalStateException when setApplication was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // All the wiring runs inside this constructor call.
      return new DaggerAppComponentImpl(application);
    }
  }
}
