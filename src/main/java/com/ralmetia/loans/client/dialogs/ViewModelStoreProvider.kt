/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the lazy on the first call.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
