/*
 * Android helpers for three tasks: starting an activity as the root of a fresh task, checking for
 * a connected active network, and resolving a place name to at most one Address with Geocoder.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager

object LocationNetUtil {

    fun startActivityNewTask(context: Context, intent: Intent) = intent.run {

        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the existing task
        // before the activity starts.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    fun geocodeAddress(context: Context, address: String): Address? {
        val geocoder = Geocoder(context)
        try {
            // Requests a single result. A null list, an empty list and any exception caught below
            // all lead to null.
            return geocoder.getFromLocationName(address, 1)?.run { if (isNotEmpty()) first() else null }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
