/*
 * Builds view models from an injected map of providers. An exact class match wins, then the first
 * entry whose key is a subclass of the requested class, and otherwise it throws
 * IllegalArgumentException. Provider failures are rethrown wrapped in RuntimeException.
 */
package com.renrovo.europeantour.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

open class ViewModelFactory
@Inject
constructor(private val providers: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = providers[modelClass] ?:
        providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value ?:
        throw IllegalArgumentException("unknown model class ${modelClass.simpleName}")
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
