/*
 * A lifecycle owner driven by a view's attach and detach calls, which move it between CREATED and
 * RESUMED.
 */
package utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle for a view: resumed while it is attached to a window, created otherwise. It never
 * reaches DESTROYED, so a view that is detached and attached again keeps a live lifecycleScope.
 */
class CustomLifeCycleOwner : LifecycleOwner {
    /**
     * Starts at CREATED, so work tied to STARTED waits until onAttached is called.
     */
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    override val lifecycle: Lifecycle
        get() = registry

    fun onAttached() {
        // Jumping straight to RESUMED makes the registry dispatch ON_START and then ON_RESUME to
        // observers.
        registry.currentState = Lifecycle.State.RESUMED
    }

    fun onDetached() {
        registry.currentState = Lifecycle.State.CREATED
    }
}
