/*
 * Adds a Euclidean distance between two OpenCV points.
 */
package app.lines

import org.opencv.core.Point
import kotlin.math.sqrt

fun Point.distance(point: Point): Double {
    val dx = this.x - point.x
    val dy = this.y - point.y
    return sqrt(dx * dx + dy * dy)
}
