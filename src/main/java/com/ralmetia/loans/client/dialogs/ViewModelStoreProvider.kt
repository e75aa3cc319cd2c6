package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.T_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The store is looked up on every call, not cached here.
     */
    override fun invoke(): ViewModelStore = T_2.a(lazy).viewModelStore
}
