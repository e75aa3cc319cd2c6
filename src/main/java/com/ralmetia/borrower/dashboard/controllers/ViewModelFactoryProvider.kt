/*
 * Function object that gives a ViewModel lookup the activity's default factory, read at each call.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
