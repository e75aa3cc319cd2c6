package app.lines

import yd.c_2
import yd.f_2
import kotlin.math.abs

/**
 * Converts a given contour in a list of lines
 *
 * @return line primitives
 */
fun c_2.contourToLines(): List<Line> {
    // A null point array yields an empty list.
    val points = F()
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
fun f_2.isNearPoint(otherPoint: f_2, min: Double = 4.0): Boolean {
    // Exact equality short-circuits the check. Otherwise both axes must be within min, bounds
    // inclusive.
    if (this == otherPoint) return true
    return abs(a - otherPoint.a) <= min && abs(b - otherPoint.b) <= min
}
