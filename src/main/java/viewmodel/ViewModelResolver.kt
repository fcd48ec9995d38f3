/*
 * Returns the ViewModel stored under a key, creating it through the factory and storing it when
 * the stored one is missing or of another class. A lock makes the lookup-then-create step atomic
 * per resolver. New instances get the default extras plus the key under VIEW_MODEL_KEY.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlin.reflect.KClass

import viewmodelsupport.LockObject
import viewmodelsupport.ViewModelKeys

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: ViewModelExtras
) {
    private val lock = LockObject()

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String = ViewModelKeys.getDefaultKey(modelClass)): T =
        synchronized(lock) {
            var existingViewModel = store.get(key)
            // An instance of a different class under the same key fails this test and is replaced
            // by a newly created one.
            if (modelClass.isInstance(existingViewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    // A reused instance is passed to an OnRequeryFactory before it is returned.
                    factory.onRequery(existingViewModel!!)
                }
                // Safe to cast as above logic verifies type.
                return existingViewModel as T
            }
            val extras = MutableViewModelExtras(defaultExtras).apply {
                set(ViewModelProvider.VIEW_MODEL_KEY, key)
            }
            return ViewModelFactoryHelper.createViewModel(factory, modelClass, extras).apply {
                    store.put(key, this)
                }
        }
}
