package ui.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.ui.geometry.Size

/**
 * Return an [Size] from [Drawable.getIntrinsicWidth] and [Drawable.getIntrinsicHeight].
 *
 * If either dimension is negative, this returns [Size.Unspecified].
 */
internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        // Example: a 48 x 24 drawable gives Size(48f, 24f).
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        // Negative means no fixed size, so layout gets no preferred dimensions.
        Size.Unspecified
    }

/**
 * Return a [Handler] which uses the main thread [Looper].
 */
internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider)
