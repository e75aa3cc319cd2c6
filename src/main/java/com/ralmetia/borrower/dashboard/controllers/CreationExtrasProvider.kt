/*
 * Supplies ViewModel creation extras, preferring the given producer and otherwise using the
 * activity's defaults; the dashboard passes null, so the defaults apply.
 */
package com.ralmetia.borrower.dashboard.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) :
    () -> CreationExtras {
    override operator fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
