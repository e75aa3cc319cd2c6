/*
 * Pairs a class with the function that builds its ViewModel from extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel?>(
    val clazz: KClass<*>,
    val initializer: (ViewModelExtras) -> T
)
