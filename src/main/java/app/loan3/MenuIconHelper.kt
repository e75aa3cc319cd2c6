package app.loan3

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Reads colours and drawables from resource ids for the views, through the context's theme.
 */
object MenuIconHelper {
    /** The colour of [id] as an ARGB int. */
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The drawable of [id], or null where the resources have none. */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * [drawable] as a BitmapDrawable (a custom tab's action button takes its bitmap): a
     * BitmapDrawable as it is, any other drawable drawn into a bitmap of its intrinsic size.
     */
    fun toBitmapDrawable(drawable: Drawable?, resources: Resources): BitmapDrawable =
        drawable as? BitmapDrawable ?: BitmapDrawable(resources, drawable?.toBitmap())
}
