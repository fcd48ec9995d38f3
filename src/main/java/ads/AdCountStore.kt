/*
 * Holds four integer ad counters in a ConcurrentHashMap, filled lazily from the app's preferences
 * DataStore and keyed by the AdKeys entries that keyOf picks for each AdCountType. setCount
 * updates the map first and then queues the DataStore write on the application scope, so a
 * getCount right after it sees the new value before it is saved. The first access of either method
 * blocks its thread until the stored preferences are read.
 */
package ads

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.util.ImageShareUtils
import com.jalratra.valnezo.ValneZoApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The ad counters, one per AdCountType, kept in the app's DataStore (0 when never written). They
 * are read into memory on first use, so the checks before each ad answer at once; each change is
 * written back in the background.
 */
object AdCountStore {
    private val counts: MutableMap<Preferences.Key<Int>, Int> by lazy {
        val saved = runBlocking { ImageShareUtils.getDataStore(ValneZoApplication.appContext).data.first() }
        val keys = AdKeys.INSTANCE.run { listOf(showInterstitialKey, settingsClickKey, snapClickKey, showAppOpenKey) }
        ConcurrentHashMap<Preferences.Key<Int>, Int>().apply {
            // Only keys with a saved value are put, since ConcurrentHashMap rejects null values; a
            // key never written makes getCount return 0.
            keys.forEach { key -> saved[key]?.let { put(key, it) } }
        }
    }

    fun getCount(adCountType: AdCountType): Int = counts[keyOf(adCountType)] ?: 0

    fun setCount(context: Context, adCountType: AdCountType, count: Int) {
        val key = keyOf(adCountType)
        counts[key] = count
        ValneZoApplication.applicationScope.launch {
            ImageShareUtils.getDataStore(context).edit { it[key] = count }
        }
    }

    private fun keyOf(adCountType: AdCountType): Preferences.Key<Int> = when (adCountType) {
        is AdCountType.CommonCount -> AdKeys.INSTANCE.showInterstitialKey
        is AdCountType.SettingsCount -> AdKeys.INSTANCE.settingsClickKey
        is AdCountType.SnapClickCount -> AdKeys.INSTANCE.snapClickKey
        // AppOpenCount: the only kind left, as AdCountType's constructor is private
        else -> AdKeys.INSTANCE.showAppOpenKey
    }
}
