package app.ui4

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Builds the app's snackbars: a message on the given view, with an optional icon before the text,
 * shown for [duration] milliseconds (or a Snackbar length constant). The caller adds actions and
 * shows it.
 */
object SnackbarFactory {
    /** The same factory, as the callers that reach it through `factory` name it. */
    val factory: SnackbarFactory get() = this

    fun makeSnackbar(view: View, msg: String, icon: Drawable? = null, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
        Snackbar.make(view, msg, duration).apply {
            if (icon != null) {
                this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
        }
}
