package app.lines

import app.util.rotate
import org.opencv.core.Point
import kotlin.math.sign

/*Main 4 lines detected
|
|
|                   Top Line
|             A ______________________ B
|               |                    |
|               |          H         |
|  Left Line    |    E_______F       |  Right Line
|               |    |       |       |
|               |   G|_______|I      |
|               |                    |
|             D ---------------------C
|                   Bottom Line
| */
data class DocumentOutline(val corners: List<Point>) {

    /**
     * Side i runs from corner i to corner i+1, with the last side closing back to corner 0.
     */
    private val segments: List<Line> = corners.indices.map { i -> Line(corners[i], corners[(i + 1) % corners.size]) }
    val center = computeCenter()
    // Max side shouldn't be 4 times bigger than min side
    private val minRatio = 0.25

    private fun computeCenter(): Point? {
        // The diagonals 0-2 and 1-3 only exist for four corners; otherwise center is null.
        if (corners.size != 4) return null
        val cross1 = Line(corners[0], corners[2])
        val cross2 = Line(corners[1], corners[3])
        return Line.intersection(cross1, cross2)
    }

    // Use cross product to detect if all corners are on the same side
    fun isConvex(): Boolean {
        var shouldBeTurningRight: Double? = null
        var isConvex = true
        segments.forEachIndexed { index, line1 ->
            val line2 = segments[(index + 1) % segments.size]
            val cross = Line.crossProduct(line1, line2)
            if (shouldBeTurningRight == null) {
                // The first turn fixes the expected sign. Any later turn with a different sign,
                // including 0 from collinear sides, makes the outline non-convex.
                shouldBeTurningRight = sign(cross.z)
            } else {
                if (shouldBeTurningRight != sign(cross.z)) isConvex = false
            }
        }
        return isConvex
    }

    fun isBalanced(): Boolean {
        // Find biggest segment
        val biggest = segments.maxByOrNull { it.length }?.length ?: 0.0
        // Find smallest segment
        val smallest = segments.minByOrNull { it.length }?.length ?: 0.0
        // Ratio smallest / biggest should be at least minRatio

        val ratio = smallest / biggest
        // With all sides of zero length, or with no sides at all, this is 0/0 = NaN, and NaN >=
        // 0.25 is false. Sides of 100 and 30 give 0.3, which passes.
        return ratio >= minRatio
    }

    /**
     * Rotates corners to start from the corner closest to the top left.
     */
    fun reorderFromTopLeft(): DocumentOutline {
        if (corners.isEmpty()) throw IllegalArgumentException("Outline must have corners")
        val origin = Point()
        var closestCornerIndex = 0;
        var closestDistance = Double.POSITIVE_INFINITY
        corners.forEachIndexed { index, corner ->
            val distance = corner.distance(origin)
            // The comparison is strict, so on a tie the earliest index is kept.
            if (distance < closestDistance) {
                closestCornerIndex = index
                closestDistance = distance
            }
        }
        return DocumentOutline(corners.rotate(closestCornerIndex))
    }
}
