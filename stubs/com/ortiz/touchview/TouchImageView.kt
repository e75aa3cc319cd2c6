// Stand-in for TouchImageView (com.ortiz.touchview, Mike Ortiz's zoomable ImageView), which the
// registry does not serve: an AppCompatImageView with the members the app calls. It shows its image
// as a plain ImageView does; pinch and double-tap zoom are not done here (taps still reach the
// double-tap listener).
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** The smallest zoom factor the user may reach; 1 is the image fitted to the view. */
    var minZoom: Float = 1f

    private var tapDetector: GestureDetector? = null

    /** Whether the image is zoomed in; it never is here. */
    fun isZoomed(): Boolean = false

    /** Back to the fitted image; nothing is zoomed here, so there is nothing to undo. */
    fun resetZoom() {}

    /** Zooms to [scale] times the fitted image; here the image stays fitted. */
    fun setZoom(scale: Float) {}

    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener) {
        tapDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener()).apply { setOnDoubleTapListener(listener) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        tapDetector?.let { it.onTouchEvent(event); true } ?: super.onTouchEvent(event)
}
