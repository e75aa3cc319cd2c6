/*
 * Looks up a ViewModel in a ViewModelStore by key, and creates and stores one through
 * ViewModelCreator when it is missing or of another type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import app.viewmodel.internal.ViewModelFactoryDefaults
import kotlin.reflect.KClass

class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: ViewModelExtras
) {
    fun getViewModel(
        modelClass: KClass<out ViewModel>,
        key: String = ViewModelFactoryDefaults.defaultKey(modelClass)
    ): ViewModel {
        // The key defaults to ViewModelFactoryDefaults.defaultKey for the class.
        val viewModel: ViewModel? = store.get(key)

        // 已缓存且类型匹配时直接复用，否则新建并放入 store
        return if (modelClass.isInstance(viewModel)) {
            // On reuse, an OnRequeryFactory is notified before the cached instance is returned.
            if (factory is OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            viewModel!!
        } else {
            // Makes a per-request copy of the provider's extras with the key added, so the shared
            // extras stay unchanged.
            val extras = MutableViewModelExtras(extras).also {
                it[ViewModelFactoryDefaults.Keys.VIEW_MODEL_KEY] = key
            }
            val viewModel = ViewModelCreator.create(factory, modelClass, extras)
            // Replaces whatever was stored under the key, including an instance of another type.
            store.put(key, viewModel)
            viewModel
        }
    }
}
