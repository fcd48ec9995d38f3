/*
 * Gives a dialog a coroutine scope it can reuse over repeated show and hide cycles.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelChildren

/**
 * Coroutine scope for a dialog. Dialogs build it directly, not through a ViewModelProvider, so
 * onCleared never runs and the dialog's onStart/onStop drive it instead. Stopping cancels the work
 * in flight but keeps the scope, so the dialog can start and launch again.
 */
class DialogViewModel : ViewModel() {

    // viewModelScope is made on first use, so there is nothing to set up.
    fun start() {}

    /**
     * Cancels only the launched jobs; the scope's own job stays active, so a later launch still
     * runs.
     */
    fun stop() {
        viewModelScope.coroutineContext.cancelChildren()
    }
}
