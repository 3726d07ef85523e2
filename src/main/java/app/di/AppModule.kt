/*
 * Supplies app-wide bindings: a shared scheduler Providers, the Application as Context, and
 * ViewModelFactory typed as ViewModelProvider.Factory.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.contracts.Providers
import base.contracts.ProvidersImpl
import com.renrovo.europeantour.ui.base.ViewModelFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AppModule {

    /**
     * Because this is a singleton, every Retrofit built in NetworkModule and every other consumer
     * gets the same schedulers.
     */
    @Singleton
    @Provides
    open fun provideSchedulerProvider(): Providers = ProvidersImpl()

    @Provides
    fun provideContext(app: Application): Context = app

    @Provides
    open fun provideViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory = factory
}
