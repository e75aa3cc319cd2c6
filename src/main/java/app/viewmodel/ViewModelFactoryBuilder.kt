/*
 * Collects one initializer per ViewModel class and turns them into a Factory through
 * ViewModelFactoryDefaults.buildFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import app.viewmodel.internal.ClassNames
import app.viewmodel.internal.ViewModelFactoryDefaults
import kotlin.reflect.KClass

/**
 *
 * 要初始化的vm通过builder的方式添加
 * 最后通过[build]，得到一个可以创建这些vm的工厂
 */
class ViewModelFactoryBuilder {

    /**
     * Keyed by class, so each class has at most one initializer.
     */
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    /**
     * 添加vm
     */
    fun addInitializer(clazz: KClass<*>,initializer: (ViewModelExtras)->ViewModel?) {
        // Adding a second initializer for the same class throws IllegalArgumentException naming
        // that class.
        require(!initializers.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${ClassNames.className(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * build一个可以创建所有 vm 的 [ViewModelProvider.Factory]
     */
    fun build(): Factory {
        // Passes the initializers in insertion order, which mutableMapOf preserves.
        return ViewModelFactoryDefaults.buildFactory(initializers.values)
    }
}
