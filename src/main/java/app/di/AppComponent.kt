/*
 * Declares the application graph's entry points. Through AndroidInjector, Android classes receive
 * field injection, and each getter hands one module binding to code that has to look it up
 * directly. Providers comes from AppModule. The repository getters return the cached singletons
 * that BindingModule binds to those interface types.
 */
package app.di

import android.app.Application
import app.repository.CountryRepository
import app.repository.EnvironmentRepository
import app.repository.FavoritesStore
import app.repository.ServiceSource
import app.repository.StandingSource
import app.contracts.Providers
import com.renrovo.europeantour.ui.AdvertisingManager
import com.renrovo.europeantour.ui.Navigator
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

interface AppComponent : AndroidInjector<DaggerApplication> {

    fun getSchedulerProvider(): Providers

    fun getSessionStore(): FavoritesStore

    fun getNavigator(): Navigator

    fun getImageLoader(): AdvertisingManager

    fun getTournamentRepository(): EnvironmentRepository

    fun getUserRepository(): CountryRepository

    fun getGalleryRepository(): StandingSource

    fun getTicketRepository(): ServiceSource

    /**
     * The Application passed to setApplication is the one that AppModule.provideContext returns as
     * the Context.
     */
    interface Builder {
        fun setApplication(application: Application): Builder
        fun build(): AppComponent
    }
}
