package uiutil

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.findFragmentActivity

/** A bar's background in [color], raised over the content above it by a shadow. */
fun Modifier.elevatedBackground(color: Color): Modifier = shadow(8.dp).background(color)

/** Hides the soft keyboard of the activity that this context belongs to, if one is shown. */
fun Context.hideKeyboard() {
    val activity = findFragmentActivity() ?: return
    val view = activity.currentFocus ?: activity.window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
