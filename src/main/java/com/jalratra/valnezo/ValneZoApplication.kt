/*
 * Sets up process-wide state as the app starts: the shared instance, ads, an app-open ad manager
 * and a preference migration launched in the background.
 */
package com.jalratra.valnezo

import ads.AdManager
import ads.AppOpenAdManager
import android.app.Application
import android.content.Context
import app.util.CameraPrefsMigration
import app.util.ErrorLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class ValneZoApplication : Application() {
    lateinit var appOpenAdManager: AppOpenAdManager
        private set
    lateinit var preferencesMigration: Job
        private set

    override fun onCreate() {
        super.onCreate()
        // Set first, so appContext and anything reading instance work for the rest of onCreate;
        // reading either before this throws UninitializedPropertyAccessException.
        instance = this
        AdManager.COMPANION.initialize(this)
        appOpenAdManager = AppOpenAdManager(this)
        // Runs on the IO dispatcher inside applicationScope; the Job is kept so code that reads
        // preferences can join it and wait for the migration.
        preferencesMigration = applicationScope.launch(Dispatchers.IO) {
            CameraPrefsMigration.initializePreferences(this@ValneZoApplication)
        }
    }

    companion object {
        lateinit var instance: ValneZoApplication
            private set

        val appContext: Context
            get() = instance.applicationContext

        /**
         * Work that outlives a screen: settings writes, camera size probes, billing callbacks. A
         * failed job is logged and the others go on.
         */
        val applicationScope: CoroutineScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main +
                CoroutineExceptionHandler { _, e -> ErrorLogger.INSTANCE.logThrowable(e, true) }
        )
    }
}
