package app.lines

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import kotlin.math.abs

/**
 * Converts a given contour in a list of lines
 *
 * @return line primitives
 */
fun MatOfPoint2f.contourToLines(): List<Line> {
    // A null point array yields an empty list.
    val points = toArray()
    return ArrayList<Line>().apply {
        // The modulo closes the polygon: four points give four lines, the last running from point
        // 3 back to point 0.
        points?.forEachIndexed { idx, point ->
            add(Line(point!!, points[(idx + 1) % (points.size)]!!))
        }
    }
}

/**
 * Checks if two given points are near
 *
 * @param min The maximum distance per axis for the points to be near
 * @return True if near, else false
 */
fun Point.isNearPoint(otherPoint: Point, min: Double = 4.0): Boolean {
    // Exact equality short-circuits the check. Otherwise both axes must be within min, bounds
    // inclusive.
    if (this == otherPoint) return true
    return abs(x - otherPoint.x) <= min && abs(y - otherPoint.y) <= min
}
