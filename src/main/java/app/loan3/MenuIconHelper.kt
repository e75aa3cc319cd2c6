package app.loan3

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Reads colours and drawables from resource ids for the views, through the context's theme.
 */
object MenuIconHelper {
    /** The colour of [id] as an ARGB int. */
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The drawable of [id], or null where the resources have none. */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
