/*
 * Function object that returns the activity's ViewModelStore, so view models resolved through it
 * share the activity's lifetime.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke() = activity.viewModelStore
}
