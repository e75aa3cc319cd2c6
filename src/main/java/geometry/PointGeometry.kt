package geometry

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.hypot

/** The inverse of [matrix], or null when it has none (a singular matrix). */
fun invert(matrix: Matrix): Matrix? {
    val inverse = Matrix()
    return if (matrix.invert(inverse)) inverse else null
}

/** Whether this point lies no farther than [radius] from [center]. */
fun PointF.isWithin(center: PointF, radius: Float): Boolean =
    hypot((x - center.x).toDouble(), (y - center.y).toDouble()) <= radius
