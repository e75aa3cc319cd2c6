package systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat

/** The activity that [context] belongs to, if any. */
private fun activityOf(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> activityOf(context.baseContext)
    else -> null
}

/**
 * The system bars over the web form: dark icons over its light page unless [darkTheme]; the bars
 * themselves stay transparent over the form's background.
 */
fun applyWebViewSystemBars(context: Context, darkTheme: Boolean) {
    val window = activityOf(context)?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = !darkTheme
        isAppearanceLightNavigationBars = !darkTheme
    }
}

/** The system bars of the flow's other screens: the icons follow the app's day or night theme. */
fun applyDefaultSystemBars(context: Context) {
    val night = (context.resources.configuration.uiMode and
        android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    applyWebViewSystemBars(context, night)
}

/** Paints [color] behind the content, so that it shows through the edge-to-edge system bars. */
fun Modifier.systemBarsBackground(color: Color): Modifier = background(color)
