/*
 * Creates view models from a map of class to provider. It tries the exact class first, then the
 * first registered class assignable to the requested one. An exception thrown by the provider is
 * wrapped in RuntimeException.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(
    val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var resolvedProvider = viewModels.get(modelClass)

        if (resolvedProvider==null) {

            resolvedProvider = viewModels.entries.firstOrNull {

                modelClass.isAssignableFrom(it.key)

            }?.value

        }

        if (resolvedProvider==null)
            throw IllegalArgumentException("unknown model class $modelClass")

        try {
            return resolvedProvider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

}
