/*
 * Casts the wrapped function's result to ViewModelStoreOwner; other types throw
 * ClassCastException.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val function: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function() as ViewModelStoreOwner
}
