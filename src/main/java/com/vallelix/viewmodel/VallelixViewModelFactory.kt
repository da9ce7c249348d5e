/*
 * Builds ViewModels from an injected map of Provider instances, keyed by class.
 */
package com.vallelix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class VallelixViewModelFactory constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match is tried first.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull {
                // Otherwise the first entry whose key is a subclass of the requested class is
                // used, in the map's iteration order.
                modelClass.isAssignableFrom(it.key)
            }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            creator.get() as T
        } catch (e: Exception) {
            // Any failure from the provider is rethrown as a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
