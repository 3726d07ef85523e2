/*
 * Maps concrete data sources and repositories onto the interface types the rest of the app
 * injects. Each provider takes the concrete class as a parameter, so Dagger builds it from its own
 * bindings, and returns it typed as the interface. @Singleton makes the component keep the first
 * result, so every consumer of that interface shares one object. That scope holds only inside a
 * component with the same scope. An interface may be bound only once in the graph, so a second
 * provider for, say, SearchRepository fails at compile time.
 */
package app.di

import app.data.repository.FavouritesRepository
import app.data.repository.RemoteDataSource
import app.data.repository.SponsorTracker
import app.data.repository.UserLocalDataSource
import app.data.repository.UserRepository
import app.data.repository.local.UserLocalStore
import app.account.gigya.EtRemoteDataSourceImpl
import app.account.gigya.GigyaAccountService
import app.account.gigya.NotificationsRemoteData
import app.repository.CountryRepository
import app.repository.CountryRepositoryImpl
import app.repository.EnvironmentRepository
import app.repository.EnvironmentRepositoryImpl
import app.repository.EventRepository
import app.repository.EventRepository2
import app.repository.EventRepositoryImpl
import app.repository.EventSource
import app.repository.FavoritesStore
import app.repository.LeaderboardRepository
import app.repository.LeaderboardRepositoryImpl
import app.repository.MatchRepository
import app.repository.MatchSource
import app.repository.NotificationChannelRepository
import app.repository.NotificationChannelSource
import app.repository.OverrideStateRepository
import app.repository.OverrideStateSource
import app.repository.PlayerRepository
import app.repository.PlayerRepository2
import app.repository.PlayerRepository3
import app.repository.PlayerRepositoryImpl
import app.repository.PlayerRepositoryImpl2
import app.repository.PlayerSource
import app.repository.PlayerStatsRepository
import app.repository.PlayerStatsRepositoryImpl
import app.repository.ProfileRepository
import app.repository.ProfileSource
import app.repository.ResultRepository
import app.repository.ResultSource
import app.repository.RoundRepository
import app.repository.RoundRepository2
import app.repository.RoundRepositoryImpl
import app.repository.RoundSource
import app.repository.ScheduleRepository
import app.repository.ScheduleSource
import app.repository.SearchRepository
import app.repository.SearchRepositoryImpl
import app.repository.ServiceRepository
import app.repository.ServiceSource
import app.repository.SlugRepositoryImpl
import app.repository.SponsorRepository
import app.repository.SponsorSource
import app.repository.StandingSource
import app.repository.StandingsRepository
import app.repository.StaticDataRepositoryImpl
import app.repository.StrokePlayRepository
import app.repository.StrokePlayRepositoryImpl
import app.repository.TeamRepository
import app.repository.TeamSource
import app.repository.TourDetailRepository
import app.repository.TourSummaryRepository
import app.repository.UserRepositoryImpl
import com.renrovo.europeantour.framework.remote.response.TrackingRemoteDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class BindingModule {

    /**
     * Only the interface-typed result is cached. A class that injects EtRemoteDataSourceImpl
     * directly gets this same object only if EtRemoteDataSourceImpl is itself scoped.
     */
    @Singleton
    @Provides
    fun bindAuthDataSource(dataSource: EtRemoteDataSourceImpl):
        RemoteDataSource = dataSource

    /**
     * Every UserRepository consumer receives the single GigyaAccountService instance built here.
     */
    @Singleton
    @Provides
    fun bindPlayerDataSource(dataSource: GigyaAccountService): UserRepository = dataSource

    /**
     * UserLocalDataSource consumers share the one UserLocalStore built for this binding.
     */
    @Singleton
    @Provides
    fun bindAdsDataSource(dataSource: UserLocalStore): UserLocalDataSource = dataSource

    /**
     * SponsorTracker resolves to the TrackingRemoteDataSourceImpl instance held for the
     * component's lifetime.
     */
    @Singleton
    @Provides
    fun bindTrackingDataSource(dataSource: TrackingRemoteDataSourceImpl):
        SponsorTracker = dataSource

    @Singleton
    @Provides
    fun bindConfigDataSource(dataSource: NotificationsRemoteData): FavouritesRepository = dataSource

    /**
     * MatchRepository is injected as a concrete class and handed out only as MatchSource.
     */
    @Singleton
    @Provides
    fun bindNewsDataSource(repository: MatchRepository): MatchSource = repository

    @Singleton
    @Provides
    fun bindScoresRepository(repository: SearchRepositoryImpl):
        SearchRepository = repository

    /**
     * AppComponent.getTournamentRepository returns this same cached EnvironmentRepositoryImpl.
     */
    @Singleton
    @Provides
    fun bindTournamentRepository(repository: EnvironmentRepositoryImpl):
        EnvironmentRepository = repository

    /**
     * AppComponent.getUserRepository returns the CountryRepositoryImpl cached here.
     */
    @Singleton
    @Provides
    fun bindUserRepository(repository: CountryRepositoryImpl): CountryRepository = repository

    /**
     * ScheduleSource is backed by SlugRepositoryImpl. ScheduleRepository, bound further down,
     * comes from TourSummaryRepository, so the two are distinct objects.
     */
    @Singleton
    @Provides
    fun bindLiveRepository(repository: SlugRepositoryImpl):
        ScheduleSource = repository

    /**
     * AppComponent.getSessionStore hands out this UserRepositoryImpl as FavoritesStore.
     */
    @Singleton
    @Provides
    fun bindNewsRepository(repository: UserRepositoryImpl):
        FavoritesStore = repository

    @Singleton
    @Provides
    fun bindPollRepository(repository: LeaderboardRepositoryImpl):
        LeaderboardRepository = repository

    /**
     * PlayerSource, PlayerRepository2 and PlayerRepository3 come from three different concrete
     * classes, so each keeps its own state.
     */
    @Singleton
    @Provides
    fun bindRankingsRepository(repository: PlayerRepository):
        PlayerSource = repository

    @Singleton
    @Provides
    fun bindCourseRepository(repository: StrokePlayRepositoryImpl):
        StrokePlayRepository = repository

    /**
     * RoundRepository2 is backed by RoundRepositoryImpl, while RoundSource below is backed by
     * RoundRepository, so they are separate instances.
     */
    @Singleton
    @Provides
    fun bindLeaderboardRepository(repository: RoundRepositoryImpl):
        RoundRepository2 = repository

    @Singleton
    @Provides
    fun bindHoleRepository(repository: RoundRepository): RoundSource = repository

    /**
     * EventRepository2 and EventSource likewise come from different classes, EventRepositoryImpl
     * and EventRepository.
     */
    @Singleton
    @Provides
    fun bindStatsRepository(repository: EventRepositoryImpl):
        EventRepository2 = repository

    @Singleton
    @Provides
    fun bindPlayersRepository(repository: EventRepository): EventSource = repository

    @Singleton
    @Provides
    fun bindNotificationRepository(repository: PlayerStatsRepositoryImpl):
        PlayerStatsRepository = repository

    @Singleton
    @Provides
    fun bindProfileRepository(repository: PlayerRepositoryImpl2):
        PlayerRepository3 = repository

    /**
     * TourDetailRepository consumers all receive the one StaticDataRepositoryImpl.
     */
    @Singleton
    @Provides
    fun bindMediaRepository(repository: StaticDataRepositoryImpl):
        TourDetailRepository = repository

    @Singleton
    @Provides
    fun bindScheduleRepository(repository: TeamRepository): TeamSource = repository

    @Singleton
    @Provides
    fun bindSettingsRepository(repository: OverrideStateRepository):
        OverrideStateSource = repository

    /**
     * ScheduleRepository is served by the single TourSummaryRepository instance cached here.
     */
    @Singleton
    @Provides
    fun bindWeatherRepository(repository: TourSummaryRepository):
        ScheduleRepository = repository

    @Singleton
    @Provides
    fun bindSponsorRepository(repository: PlayerRepositoryImpl):
        PlayerRepository2 = repository

    /**
     * AppComponent.getTicketRepository returns this ServiceRepository as ServiceSource.
     */
    @Singleton
    @Provides
    fun bindTicketRepository(repository: ServiceRepository): ServiceSource = repository

    /**
     * AppComponent.getGalleryRepository returns this StandingsRepository as StandingSource.
     */
    @Singleton
    @Provides
    fun bindGalleryRepository(repository: StandingsRepository):
        StandingSource = repository

    @Singleton
    @Provides
    fun bindTeeTimeRepository(repository: ProfileRepository): ProfileSource = repository

    @Singleton
    @Provides
    fun bindVideoRepository(repository: ResultRepository): ResultSource = repository

    /**
     * NotificationChannelSource consumers share one NotificationChannelRepository.
     */
    @Singleton
    @Provides
    fun bindEventRepository(repository: NotificationChannelRepository):
        NotificationChannelSource = repository

    /**
     * SponsorSource consumers share one SponsorRepository instance.
     */
    @Singleton
    @Provides
    fun bindFavouriteRepository(repository: SponsorRepository): SponsorSource = repository
}
