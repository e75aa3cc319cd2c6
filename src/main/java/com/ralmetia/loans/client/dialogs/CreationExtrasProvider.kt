/*
 * Supplies CreationExtras for a view model: the given function's result when it returns non-null,
 * else the lazy owner's default extras if it has a default factory, else CreationExtras.Empty.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke()
        ?: (lazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
