package com.jalratra.valnezo

import ads.AdManager
import ads.AppOpenAdManager
import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ValneZoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AdManager.COMPANION.initialize(this)
        AppOpenAdManager(this)
    }

    companion object {
        lateinit var instance: ValneZoApplication
            private set

        val appContext: Context
            get() = instance.applicationContext

        /** Work that outlives a screen: settings writes, camera size probes, billing callbacks. */
        val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
