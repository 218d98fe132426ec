/*
 * Supplies app-wide objects to the Dagger graph and builds most of them from the App instance
 * given to the constructor. Providers marked @Singleton yield one instance per component, while
 * CompositeDisposable and the Gson converter factory are built anew on each request. TokenProvider
 * is not a separate object: it is bound to the same PreferencesRepository singleton.
 */
package org.torvitia.clients.modules

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Singleton

import org.torvitia.clients.App
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.StringProvider
import org.torvitia.clients.utils.StringProviderImplementation
import org.torvitia.clients.utils.TimeUtils
import org.torvitia.clients.utils.TokenProvider

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule(private val app: App) {

    @Provides
    @Singleton
    fun getPreferencesRepository(): PreferencesRepository = PreferencesRepository(app)

    /**
     * Unscoped, so each injection site gets its own CompositeDisposable, and disposing one leaves
     * the others untouched.
     */
    @Provides
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    /**
     * Unscoped as well, so each request creates a new Gson-backed converter factory.
     */
    @Provides
    fun provideConverterFactory(): Converter.Factory = GsonConverterFactory.create()

    @Provides
    @Singleton
    fun provideSalonSelectionPermissionChecker(): SalonSelectionPermissionChecker =
            SalonSelectionPermissionChecker(app)

    /**
     * Returns the singleton PreferencesRepository itself as the TokenProvider, so the token store
     * and the preferences share one object.
     */
    @Provides
    @Singleton
    fun provideTokenProvider(preferencesRepository: PreferencesRepository): TokenProvider = preferencesRepository

    @Provides
    @Singleton
    fun stringProvider(): StringProvider = StringProviderImplementation(app)

    @Provides
    @Singleton
    fun timeUtils(): TimeUtils = TimeUtils(app)
}
