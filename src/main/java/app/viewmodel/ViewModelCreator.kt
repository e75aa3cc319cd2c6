/*
 * Creates a ViewModel from a Factory by trying the KClass-with-extras create, then the
 * Class-with-extras one, then the Class-only one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.reflect.KClass

object ViewModelCreator {
    fun create(
        factory: Factory,
        modelClass: KClass<out ViewModel>,
        extras: ViewModelExtras
    ): ViewModel {
        // Factory 未实现对应的 create 重载时，依次回退到更旧的重载
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java,extras)
            } catch (e2: AbstractMethodError) {
                // This last fallback drops the extras entirely.
                factory.create(modelClass.java)
            }
        }
    }
}
