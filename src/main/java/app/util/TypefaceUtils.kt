/*
 * Defers loading a font resource until it is first read, using the receiving activity as the
 * context.
 */
package app.util

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

fun Activity.lazyFont(fontId: Int): Lazy<Typeface?> {
    return lazy {
        ResourcesCompat.getFont(this, fontId)
    }
}
