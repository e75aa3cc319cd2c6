package app.util

import app.R.color as ColorIds
import app.R.string as ResourceIds2

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication

/**
 * Display a toast message with short duration.
 * @param text string message to toast on screen.
 */
fun Context.toastShort(text: String) = postDelayed3 {
    toastShortText(text)
}

/**
 * Display a toast message with short duration.
 * @param resId string resource for message to toast on screen.
 */
fun Context.toastShort(@StringRes resId: Int) = postDelayed3 {
    toastShortResource(resId)
}

private fun Context.toastShortText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

private fun Context.toastShortResource(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Display a toast message with long duration.
 * @param text string message to toast on screen.
 */
fun Context.toastLong(text: String) = postDelayed3 {
    toastLongText(text)
}

/**
 * Display a toast message with long duration.
 * @param resId string resource for message to toast on screen.
 */
fun Context.toastLong(@StringRes resId: Int) = postDelayed3 {
    toastLongResource(resId)
}

private fun Context.toastLongText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

private fun Context.toastLongResource(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}

/**
 * Display a snack bar.
 * @param root root view to generate snack bar.
 * @param text message to show in snack bar.
 */
fun Context.showSnackbar(root: View, text: String) {
    // Snackbar takes a custom duration in milliseconds, so this stays for 3000 ms, three seconds.
    Snackbar.make(root, text, 3000)
        .show()
}

/**
 * Sets the text into text view from a resource string formatted with the value.
 * @param value number to format into the string.
 */
fun TextView.setTextFromResource(value: Int) {
    this.text = resources.getString(ResourceIds2.numberFormat, value)
}

/**
 * Sets the text into text view or placeholder.
 */
fun TextView.setTextOrPlaceholder(text: String?) {
    when {
        text.isNullOrBlank() ->
            setText(ResourceIds2.placeholder)
        else ->
            this.text = text
    }
}

/**
 * This will return the string parameter from the arguments bundle.
 * @param args arguments bundle.
 * @param key key to retrieve the string in the arguments bundle.
 */
fun getStringArg(args: Bundle?, key: String): String {
    // A null bundle, a missing key or a null value all yield an empty string, never null.
    return args?.getString(key, "") ?: ""
}

/**
 * This will return the int parameter from the arguments bundle.
 * @param args arguments bundle.
 * @param key key to retrieve the int in the arguments bundle.
 * @param defVal Default value of the int.
 */
fun getIntArg(args: Bundle?, key: String, defVal: Int): Int {
    // A null bundle or a missing key yields defVal.
    return args?.getInt(key, defVal) ?: defVal
}

/**
 * This will return the boolean parameter from the arguments bundle.
 * @param args arguments bundle.
 * @param key key to retrieve the boolean in the arguments bundle.
 * @param defVal Default value of the boolean.
 */
fun getBooleanArg(args: Bundle?, key: String, defVal: Boolean): Boolean {
    return args?.getBoolean(key, defVal) ?: defVal
}

/**
 * Check if the current theme is dark, judged by the luminance of a theme color.
 */
fun Context.isDarkTheme(): Boolean {
    // Luminance runs from 0 for black to 1 for white; anything under 0.5 counts as dark. The color
    // is resolved with no theme.
    return ColorUtils.calculateLuminance(ResourcesCompat.getColor(resources, ColorIds.themeColor, null)) < 0.5
}

/**
 * Check if device is connected, but not necessarily connected to the Internet.
 */
fun Application.isNetworkAvailable(): Boolean {
    val connectivityManager =  getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // No active network gives null here, which counts as not available.
    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected) {
        return true
    } else {
        return false
    }
}

/**
 * Inflate the layout from id.
 * @param layout layout id.
 * @param root root to use as parent layout of the view.
 * @param attachToRoot whether to attach to the root param view.
 * @param withId generate new view id.
 */
fun Context.inflateView(
    @LayoutRes layout: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    withId: Boolean = false
): View {

    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(layout, root, attachToRoot)

    if (withId) {
        // With a root and attachToRoot true, inflate returns root, so the new id lands on root
        // rather than the inflated layout.
        view.id = View.generateViewId()
    }

    return view
}

/**
 * Recursively search the anchor activity of the context.
 */
fun Context.findActivity(): AppCompatActivity? {

    // A plain Activity is also a ContextWrapper, so it is unwrapped rather than returned; only an
    // AppCompatActivity ends the search with a result.
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }

}

/**
 *  Retrieve the first child fragment of the primary navigation fragment.
 */
fun FragmentManager.findFirstChildFragment(): Fragment? {
    val primaryFragment = this.primaryNavigationFragment
    // Null when there is no primary navigation fragment or it has no child fragments yet.
    return primaryFragment?.childFragmentManager?.fragments?.firstOrNull()
}

private fun runCode(codeToRun: () -> Unit) {
    codeToRun()
}

/**
 * Runs the code on the application's handler after the delay; does nothing
 * when the application context is not a GlobalApplication.
 */
public fun Context.postDelayed3(delay: Long = 0, codeToRun: () -> Unit) {

    // Any other application context drops codeToRun without running it, so every toast helper here
    // shows nothing outside GlobalApplication. Even with delay 0 the code runs later, when the
    // handler reaches it, never inline.
    when (applicationContext) {

        is GlobalApplication -> {

            ((applicationContext) as GlobalApplication).handler
                .postDelayed(
                    {
                        runCode(codeToRun)
                    }, delay)

        }

    }

}
