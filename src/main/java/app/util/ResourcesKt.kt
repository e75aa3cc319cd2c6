/*
 * Reads string resources for a view model through its application, typed as GlobalApplication.
 * Every getter here ends in requireApp.
 */
package app.util

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.ralmetia.GlobalApplication

fun AndroidViewModel.requireApp(): GlobalApplication =
    getApplication<GlobalApplication>()

fun AndroidViewModel.getString3(@StringRes resId: Int): String =
    requireApp().getString(resId)

fun AndroidViewModel.getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
    requireApp().getString(resId, *formatArgs)

fun AndroidViewModel.getString(@StringRes resId: Int): String = getString3(resId)

/**
 * The JvmName keeps this function's JVM signature from clashing with the getString extension
 * above.
 */
@JvmName("getStringOf")
fun getString(viewModel: AndroidViewModel, @StringRes resId: Int): String = viewModel.getString3(resId)
