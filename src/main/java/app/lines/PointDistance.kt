package app.lines

import yd.f_2
import kotlin.math.sqrt

/**
 * Euclidean distance: (0,0) to (3,4) gives 5.
 */
fun f_2.distance(point: f_2): Double {
    val dx = this.a - point.a
    val dy = this.b - point.b
    return sqrt(dx * dx + dy * dy)
}
