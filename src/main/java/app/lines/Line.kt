package app.lines

import org.opencv.core.Core
import org.opencv.core.Point3
import org.opencv.core.Point
import org.opencv.core.Size
import kotlin.math.PI
import kotlin.math.sqrt

/**
 * Represents a line utility object
 * @param ptA Point A
 * @param ptB Point B
 */
class Line(
    ptA: Point,
    ptB: Point
) {
    val start: Point = ptA
    val end: Point = ptB

    /**
     * dx and dy run from end to start (start minus end).
     */
    private val dxLazy: Lazy<Double> = lazy { difference(start.x, end.x) }
    internal val dx: Double get() = dxLazy.value

    private val dyLazy: Lazy<Double> = lazy { difference(start.y, end.y) }
    internal val dy: Double get() = dyLazy.value

    private val sqLen: Lazy<Double> = lazy { squaredSum(dx, dy) }
    val lengthSquared: Double by sqLen

    private val len: Lazy<Double> = lazy { sqrt(sqLen.value) }
    val length: Double by len

    /**
     * fastAtan2 returns degrees in [0, 360), computed with float precision. Passing dx as the
     * first argument measures the angle so that sin(angle) follows dx and cos(angle) follows dy.
     */
    private val lineAngle: Lazy<Double> = lazy { Core.fastAtan2(dx.toFloat(), dy.toFloat()) * PI / 180.0 }
    val angle: Double by lineAngle

    fun isNearBorder(imgSize: Size, borderWidth: Double): Boolean
            = isOnBorder(this, imgSize, borderWidth)

    /**
     * Endpoint order matters: a line and its reverse are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Line) return false
        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "Line(ptA=$start, ptB=$end)"
    }

    companion object {
        /**
         * Calculates the angle between two given [Line]s
         *
         * @param l1 The first line
         * @param l2 The second line
         * @return Angle defined by the lines
         */
        fun angleBetween(l1: Line, l2: Line): Double {
            val vec1 = Point(l1.dx, l1.dy)
            val vec2 = Point(l2.dx, l2.dy)
            val dotProduct: Double = vec1.dot(vec2)
            val longnessDb: Double = vec1.vectorLength() * vec2.vectorLength()
            // Result lies in [0, PI] radians. A zero-length line makes the quotient 0/0, giving
            // NaN.
            return Math.acos(dotProduct / longnessDb)
        }

        /**
         * Calculates the cross product between two given lines
         * @return A vector that is perpendicular to both vectors a and b, scaled by the sine of
         * theta times the magnitudes of a and b, where theta is the angle between a and b.
         */
        fun crossProduct(l1: Line, l2: Line): Point3 {
            return Point3(l1.dx, l1.dy, 0.0).cross(
                Point3(l2.dx, l2.dy, 0.0)
            )
        }

        fun difference(valueA: Double, valueB: Double): Double = valueA - valueB

        fun isOnBorder(line: Line, imgSize: Size, borderWidth: Double): Boolean {
            // True only when both endpoints are within borderWidth of the same image side, bounds
            // inclusive.
            return (line.start.x <= borderWidth && line.end.x <= borderWidth) ||
                    (line.start.x >= imgSize.width - borderWidth && line.end.x >= imgSize.width - borderWidth) ||
                    (line.start.y <= borderWidth && line.end.y <= borderWidth) ||
                    (line.start.y >= imgSize.height - borderWidth && line.end.y >= imgSize.height - borderWidth)
        }

        /**
         * Calculates the squared sum of two values
         *
         * @param valueA Value 1
         * @param valueB Value 2
         * @return The squared sum
         */
        fun squaredSum(valueA: Double, valueB: Double): Double = valueA * valueA + valueB * valueB

        /**
         *  Takes two Lines and returns their intersection point
         *  @param l1 First line
         *  @param l2 Second line
         *  @return The point of intersection, else NULL
         */
        fun intersection(l1: Line, l2: Line): Point? {
            return intersectPoints(l1.start, l1.end, l2.start, l2.end)
        }

        /**
         * Takes two Point Pairs and returns the intersection
         * between the lines through the two Pairs
         *
         * @return The point of intersection, else NULL
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun intersectPoints(
            a1: Point,
            a2: Point,
            b1: Point,
            b2: Point
        ): Point? {
            // Init vars
            var x = 0.0
            var y = 0.0

            // Check if none of the lines are of length 0
            if (a1.x == a2.x && a1.y == a2.y || b1.x == b2.x && b1.y == b2.y) {
                // A zero-length segment defines no direction.
                return null
            }
            // Two vertical lines are parallel, so there is no single intersection.
            if (a1.x == a2.x && b1.x == b2.x) {
                return null
            }

            // Check if either line is vertical
            when {
                a1.x == a2.x -> {
                    x = a1.x
                    // Compute m2
                    val m2 = (b1.y - b2.y) / (b1.x - b2.x)
                    // Compute point on line 2
                    y = m2 * x + b1.y - m2 * b1.x
                }
                b1.x == b2.x -> {
                    x = b1.x
                    // Compute m1
                    val m1 = (a1.y - a2.y) / (a1.x - a2.x)
                    // Compute point on line 1
                    y = m1 * x + a1.y - m1 * a1.x
                }
                else -> {
                    // Slope and intercept of the line joining points a1 and a2
                    val slope1: Float = (a1.y - a2.y).toFloat() / (a1.x - a2.x).toFloat()
                    val intercept1: Float = a1.y.toFloat() - slope1 * a1.x.toFloat()

                    // Slope and intercept of the line joining points b1 and b2
                    val slope2: Float = (b1.y - b2.y).toFloat() / (b1.x - b2.x).toFloat()
                    val intercept2: Float = (b1.y - (b1.y - b2.y) / (b1.x - b2.x) * b1.x).toFloat()

                    // Parallel lines have no single intersection.
                    if (slope1 == slope2) return null
                    // Computed in float and widened, so the result carries float precision.
                    x = ((intercept2 - intercept1) / (slope1 - slope2)).toDouble()
                    y = slope1 * x + intercept1
                }
            }
            return Point(x, y)
        }
    }
}
