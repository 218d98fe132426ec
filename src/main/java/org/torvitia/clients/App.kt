/*
 * Prepares the application process: it starts Fresco image loading, builds the Dagger component
 * and stores it in a static field, then turns on Crashlytics crash reporting through Fabric.
 */
package org.torvitia.clients

import android.support.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics
import com.facebook.drawee.backends.pipeline.Fresco

import io.fabric.sdk.android.Fabric

import org.torvitia.clients.modules.AppModule

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)
        // This runs in Application.onCreate, before any activity or service is created, so
        // injection targets can read the lateinit field; any earlier read throws
        // UninitializedPropertyAccessException.
        appComponent = createAppComponent()
        Fabric.with(
                Fabric.Builder(this)
                        .kits(Crashlytics())
                        .debuggable(false)
                        .build())
    }

    private fun createAppComponent(): AppComponent =
            DaggerAppComponent.builder()
                    .appModule(AppModule(this))
                    .build()

    fun provideAppComponent(): AppComponent = appComponent


    companion object {
        @JvmStatic
        lateinit var appComponent: AppComponent
    }

}
