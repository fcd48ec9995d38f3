/*
 * Runs a collector that starts each time the lifecycle reaches STARTED and is cancelled whenever
 * it drops below, for both Java and Kotlin callers.
 */
package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a flow while the fragment's view is at least STARTED and hands each value on.
 */
object ObserveHelper {
    @JvmStatic
    fun <T> observe(fragment: Fragment, flow: Flow<T>, action: (T) -> Unit): Job =
        observeEvents(fragment.viewLifecycleOwner, flow, action)
}

/**
 * Collects a flow while the owner is at least STARTED and hands each value on.
 */
fun <T> observeEvents(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        // repeatOnLifecycle restarts collection from scratch after each stop, so a cold flow
        // replays. The returned Job ends only when the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
