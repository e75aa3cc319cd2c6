/*
 * Helpers for drawing on canvases, loading and tinting drawables, and mapping points. Drawables
 * are loaded only when first read, from whatever context the receiver provides. A polyline is
 * drawn by rebuilding a Path the caller passes in, so one Path object can be reused across draws.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Canvas.drawPolyline(path: Path, paint: Paint, closed: Boolean, vararg points: PointF) {
    // Fewer than two points draws nothing and leaves the path untouched.
    if (points.size < 2) return

    path.reset()
    path.moveTo(points.first().x, points.first().y)

    for (point in points) {
        path.lineTo(point.x, point.y)
    }

    if (closed) path.close()

    drawPath(path, paint)
}
fun Context.lazyDrawable(id: Int): Lazy<Drawable?> {
    // This resolves to this package's own lazy, which uses LazyThreadSafetyMode.NONE, so the first
    // read must not race across threads.
    return lazy {
        ContextCompat.getDrawable(this, id)
    }
}
fun Fragment.lazyDrawable(id: Int): Lazy<Drawable?> {
    return lazy {
        // requireContext throws if the fragment is not attached when the value is first read.
        ContextCompat.getDrawable(requireContext(), id)
    }
}
fun RecyclerView.ViewHolder.lazyDrawable(id: Int): Lazy<Drawable?> {
    return lazy {
        ContextCompat.getDrawable(itemView.context, id)
    }
}
fun Drawable.tint(color: Int, mode: BlendModeCompat) {
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}
fun PointF.mapPoint(transform: Matrix): PointF {
    val matrixPoints: FloatArray = floatArrayOf(x, y)
    // The mapping is done in place on a scratch array, so the receiver is unchanged. For example,
    // a 2x scale turns (3,4) into a new (6,8).
    transform.mapPoints(matrixPoints, matrixPoints)
    return PointF(matrixPoints[0], matrixPoints[1])
}
