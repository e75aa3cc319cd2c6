package app.lines

import org.opencv.core.Core
import yd.e_2
import yd.f_2
import yd.j_2
import kotlin.math.PI
import kotlin.math.sqrt

/**
 * Represents a line utility object
 * @param ptA Point A
 * @param ptB Point B
 */
class Line(
    ptA: f_2,
    ptB: f_2
) {
    val start: f_2 = ptA
    val end: f_2 = ptB

    /**
     * dx and dy run from end to start (start minus end).
     */
    private val dxLazy: Lazy<Double> = lazy { difference(start.a, end.a) }
    internal val dx: Double get() = dxLazy.value

    private val dyLazy: Lazy<Double> = lazy { difference(start.b, end.b) }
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

    fun isNearBorder(imgSize: j_2, borderWidth: Double): Boolean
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
            val vec1 = f_2(l1.dx, l1.dy)
            val vec2 = f_2(l2.dx, l2.dy)
            val dotProduct: Double = vec1.b(vec2)
            val longnessDb: Double = vec1.vectorLength() * vec2.vectorLength()
            // Result lies in [0, PI] radians. A zero-length line makes the quotient 0/0, giving
            // NaN.
            val angle = Math.acos(dotProduct / longnessDb)
            return angle
        }

        /**
         * Calculates the cross product between two given lines
         * @return A vector that is perpendicular to both vectors a and b, scaled by the sine of
         * theta times the magnitudes of a and b, where theta is the angle between a and b.
         */
        fun crossProduct(l1: Line, l2: Line): e_2 {
            return e_2(l1.dx, l1.dy, 0.0).b(
                e_2(l2.dx, l2.dy, 0.0)
            )
        }

        fun difference(valueA: Double, valueB: Double): Double = valueA - valueB

        fun isOnBorder(line: Line, imgSize: j_2, borderWidth: Double): Boolean {
            // True only when both endpoints are within borderWidth of the same image side, bounds
            // inclusive.
            return (line.start.a <= borderWidth && line.end.a <= borderWidth) ||
                    (line.start.a >= imgSize.a - borderWidth && line.end.a >= imgSize.a - borderWidth) ||
                    (line.start.b <= borderWidth && line.end.b <= borderWidth) ||
                    (line.start.b >= imgSize.b - borderWidth && line.end.b >= imgSize.b - borderWidth)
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
        fun intersection(l1: Line, l2: Line): f_2? {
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
            a1: f_2,
            a2: f_2,
            b1: f_2,
            b2: f_2
        ): f_2? {
            // Init vars
            var x = 0.0
            var y = 0.0

            // Check if none of the lines are of length 0
            if (a1.a == a2.a && a1.b == a2.b || b1.a == b2.a && b1.b == b2.b) {
                // A zero-length segment defines no direction.
                return null
            }
            // Two vertical lines are parallel, so there is no single intersection.
            if (a1.a == a2.a && b1.a == b2.a) {
                return null
            }

            // Check if either line is vertical
            when {
                a1.a == a2.a -> {
                    x = a1.a
                    // Compute m2
                    val m2 = (b1.b - b2.b) / (b1.a - b2.a)
                    // Compute point on line 2
                    y = m2 * x + b1.b - m2 * b1.a
                }
                b1.a == b2.a -> {
                    x = b1.a
                    // Compute m1
                    val m1 = (a1.b - a2.b) / (a1.a - a2.a)
                    // Compute point on line 1
                    y = m1 * x + a1.b - m1 * a1.a
                }
                else -> {
                    // Slope and intercept of the line joining points a1 and a2
                    val slope1: Float = (a1.b - a2.b).toFloat() / (a1.a - a2.a).toFloat()
                    val intercept1: Float = a1.b.toFloat() - slope1 * a1.a.toFloat()

                    // Slope and intercept of the line joining points b1 and b2
                    val slope2: Float = (b1.b - b2.b).toFloat() / (b1.a - b2.a).toFloat()
                    val intercept2: Float = (b1.b - (b1.b - b2.b) / (b1.a - b2.a) * b1.a).toFloat()

                    // Computed in float and widened, so the result carries float precision.
                    x = ((intercept2 - intercept1) / (slope1 - slope2)).toDouble()
                    y = slope1 * x + intercept1
                }
            }
            return f_2(x, y)
        }
    }
}
