/*
 * Factory whose set of initializers is fixed at construction.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import app.viewmodel.internal.ViewModelFactoryDefaults

class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : Factory {
    private val initializers = initializers
    override fun <T : ViewModel?> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        // Hands the Kotlin class and every initializer to ViewModelFactoryDefaults, then casts the
        // result to T.
        return ViewModelFactoryDefaults.create(modelClass.kotlin, extras, *initializers) as T
    }
}
