package app.util

import android.content.Context
import android.widget.Toast

fun Context.showShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** An error shown to the user (RalmeTiaMain's share and load errors). */
fun Context.showErrorMessage(message: String) = showLongToast(message)

/** The same toasts with the text of a string resource, as most screens pass it. */
fun Context.showShortToast(resId: Int) = showShortToast(getString(resId))

fun Context.showLongToast(resId: Int) = showLongToast(getString(resId))
