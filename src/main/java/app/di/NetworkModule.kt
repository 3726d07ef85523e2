/*
 * Builds the HTTP stack. A singleton OkHttpClient and a singleton Gson feed createRetrofit, which
 * produces three Retrofit instances told apart by qualifier: unqualified, "accounts" and "track".
 * Each one creates a single API interface. The Retrofit providers are unscoped, so every injection
 * builds a new Retrofit, but all of them share the one client and Gson. Rx calls from these APIs
 * subscribe on the io() scheduler taken from Providers.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import remote.api.AccountsApi
import remote.api.ApiService
import remote.api.RawResponseApi
import app.contracts.Providers
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
open class NetworkModule {

    /**
     * Only unqualified Retrofit parameters, such as provideEtApi's, receive this instance.
     */
    @Provides
    fun provideRetrofit(
        schedulerProvider: Providers,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit
            = createRetrofit(
        schedulerProvider,
        gson,
        okHttpClient,
        "http:/a.b.c/"
    )

    @Provides
    open fun provideEtApi(retrofit: Retrofit, context: Context): ApiService =
        retrofit.create(ApiService::class.java)

    @Provides
    @Named("accounts")
    fun provideGigyaRetrofit(
        schedulerProvider: Providers,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit
            = createRetrofit(
        schedulerProvider,
        gson,
        okHttpClient,
        System.getProperty("app.accounts.url", "https://accounts.eu1.gigya.com/")
    )

    @Provides
    open fun provideGigyaApi(@Named("accounts") retrofit: Retrofit, context: Context): AccountsApi =
        retrofit.create(AccountsApi::class.java)

    @Provides
    @Named("track")
    fun provideTrackRetrofit(
        schedulerProvider: Providers,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit
            = createRetrofit(
        schedulerProvider,
        gson,
        okHttpClient,
        "http:/a.b.c/"
    )

    @Provides
    open fun provideTrackApi(@Named("track") retrofit: Retrofit, context: Context): RawResponseApi =
        retrofit.create(RawResponseApi::class.java)

    /**
     * As a singleton, this client's connection pool and interceptors are shared by all three
     * Retrofit instances.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(context: Context): OkHttpClient {
        // Interceptors run in the order they are added. The logging one at Level.NONE passes
        // traffic through without logging anything.
        return OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
            )
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // build flavour check; the flavour of this build is "prod"
                if ("prod" != "prod") {
                    if (response.networkResponse() == null && response.cacheResponse() != null) {
                        Log.i("OkHttp", "Cached response")
                        Log.i(
                            "OkHttp", "<-- " + response.cacheResponse()?.code()
                                    + ' ' + response.cacheResponse()?.message()
                                    + ' ' + response.request().url().url()
                        )
                    } else {
                        Log.v(
                            "OkHttp", "<-- " + response.networkResponse()?.code()
                                    + ' ' + response.networkResponse()?.message()
                                    + ' ' + response.request().url().url()
                        )
                    }
                }
                // The response comes back unchanged, so this interceptor never alters what callers
                // receive.
                response
            }
            .build()
    }

    /**
     * Default Gson settings. This one instance backs every Retrofit converter.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    private fun createRetrofit(
        schedulerProvider: Providers, gson: Gson, okHttpClient: OkHttpClient,
        url: String
    ): Retrofit {
        // configured but not attached to the client
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Retrofit rejects a base URL whose path does not end in "/". createWithScheduler makes
        // each returned Observable or Single subscribe on io() unless the caller chooses another
        // scheduler.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Unscoped, so each injection calls getDefaultSharedPreferences with the injected Context.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
