package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable] and supports Compose-managed lifecycle signals.
 *
 * * The wrapped drawable still does its own drawing, while Compose tells the painter when it
 *   enters and leaves composition, what size to draw at, and which alpha, color filter and layout
 *   direction to apply.
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {

    /**
     * * This is the invalidation signal for the composition bridge: the drawable callback
     *   increments it when Android asks the drawable to redraw, and [onDraw] reads it so Compose
     *   schedules a new frame for the underlying drawable state.
     */
    private var invalidationCount by mutableStateOf(0)

    /**
     * * The drawable's intrinsic size, kept in Compose state and refreshed on every invalidation
     *   so that layout picks up size changes of the drawable.
     */
    private var intrinsicSizeState by mutableStateOf(drawable.intrinsicSize)

    /**
     * * Forwards invalidations of the wrapped [Drawable] into Compose state and schedules its work
     *   on the main thread. It is created lazily, on the first [onRemembered].
     */
    private val invalidateCallback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // Update the invalidation count state, so that the painter redraws
                invalidationCount++
                intrinsicSizeState = drawable.intrinsicSize
            }

            /**
             * Drawable.Callback passes its time on the SystemClock.uptimeMillis base, the same
             * base Handler.postAtTime expects, so it is forwarded unchanged.
             */
            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                mainHandler.postAtTime(what, time)
            }

            /**
             * Removes every pending post of this runnable on the main handler, not just the latest
             * one.
             */
            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                mainHandler.removeCallbacks(what)
            }
        }
    }

    /**
     * Compose state, so layout re-reads the size after each invalidation; Size.Unspecified when
     * the drawable reports a negative dimension.
     */
    override val intrinsicSize: Size
        get() = intrinsicSizeState

    init {
        // * Android drawables can report negative intrinsic sizes, especially during initialization
        //   or when the drawable intentionally has no fixed intrinsic dimensions. Only seed real
        //   bounds when the drawable exposes a concrete size; otherwise leave Android's current
        //   bounds untouched and let Compose rely on [intrinsicSize] for layout.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // * Compose alpha is normalized while Android drawable alpha is an [Int], so this is a
        //   domain conversion rather than arithmetic. Rounding keeps the visible opacity close to
        //   what Compose requested, and coercion protects against callers passing over-range values.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Painter the drawable applied the alpha itself, so no extra alpha
        // layer is drawn. Example: 0.5f becomes 127.5, rounded to 128.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // * Compose and Android represent color filters as different wrapper types, but the drawable
        //   API needs the Android filter for the actual pixel tint/modulation work.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        // True means Painter leaves the filter to the drawable; a null filter clears any previous
        // one.
        return true
    }

    /**
     * The value from Drawable.setLayoutDirection is passed back as Painter's result unchanged.
     */
    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // * Map Compose's layout direction to Android's integer layout-direction constant.
        return when (layoutDirection) {
            LayoutDirection.Ltr -> drawable.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            LayoutDirection.Rtl -> drawable.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        }
    }

    /**
     * The callback is attached first so invalidations and scheduling caused by setVisible and
     * start reach Compose and the main handler.
     */
    override fun onRemembered() {
        // * Connecting the callback lets animated drawable implementations schedule work through the
        //   same Android drawable contract they expect when used outside Compose.
        drawable.callback = invalidateCallback
        drawable.setVisible(true, true)

        // * Animations run only while the painter is remembered.
        if (drawable is Animatable) drawable.start()
    }

    /**
     * Teardown runs in reverse: stopping and hiding may unschedule runnables through the callback,
     * so it is detached last.
     */
    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * Called when the painter was never remembered, so the same teardown applies.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    /**
     * Bounds follow the current draw area, not the intrinsic size, so the drawable scales to fill
     * it. Example: 100.4 x 50.6 becomes 0, 0, 100, 51.
     */
    override fun DrawScope.onDraw() {
        val intrinsicHeight = size.height
        val intrinsicWidth = size.width
        val canvas = drawContext.canvas

        // This state read is what makes callback increments redraw; without it animated drawables
        // freeze on one frame.
        invalidationCount // Observe the callback

        drawable.setBounds(0, 0, intrinsicWidth.roundToInt(), intrinsicHeight.roundToInt())

        // Isolates canvas changes the drawable makes, and restores even if draw throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

}
