/*
 * Lets any thread update a MutableLiveData.
 */
package valnezo.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets the value at once on the main thread, so a later read sees it; posts it from others. */
fun <T> MutableLiveData<T>.tryPostValue(value: T) {
    // If several postValue calls happen before the main thread runs, only the last value is
    // delivered.
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}
