package app.lines

import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class EdgeLineDetector(private val debugUtil: DebugUtil) {

    companion object {
        // The number of edges of a rectangle contour
        private const val NUM_EDGES = 4

        // After run length encoding the lines to unique angles that exist in the original line
        // this value can be used to filter out anomalies
        private const val ANOMALY_FILTER_FACTOR = 0.2

        // For run length encoding the lines to actual edges, this defines the max difference in
        // degrees to be considered not as a new edge
        private const val ALLOWED_OUTLIER_DEGREES = 20.0

        // When the difference of all lines (bounding box) is lower than this assume it's wrong
        private const val MIN_BOUNDING_BOX_VAR = 0.15
    }

    private class LengthComparator : java.util.Comparator<Line> {
        override fun compare(line1: Line, line2: Line): Int = compareValues(line1.lengthSquared, line2.lengthSquared)
    }

    fun detectEdgeLines(contour: MatOfPoint2f, imgSize: Size): List<Line>? {
        // SETUP ANALYSIS
        val contourLines = contour.contourToLines()
        // Border band width grows by one per power of ten of the smaller size, e.g. min(480, 640)
        // gives log10(480) ≈ 2.68, so 3.
        val smallWindow = ceil(log10(min(imgSize.width, imgSize.height)))
        // Only non-border edges are actual edges
        val nonBorderEdges = contourLines.filterNot { it.isNearBorder(imgSize, smallWindow) }.ifEmpty { return null }

        // Find the dominant angles
        val dominant = nonBorderEdges.selectDominantLines(NUM_EDGES)

        // Minimum length (scaled) of the edge
        val minEdgeLength = dominant.minimumLengthScaled(ANOMALY_FILTER_FACTOR)

        // The minimum number of edges doesn't match
        if (dominant.size < NUM_EDGES) return null

        // GROUP BY NEAREST LABEL
        // Lines are compared by their direction using the manhattan distance
        val nearestLabels = dominant.nearestNeighborLabels(
            nonBorderEdges,
            { Point(sin(it.angle), cos(it.angle)) },
            { p1, p2 -> abs(p1.x - p2.x) + abs(p1.y - p2.y) })
        // Draws the same labels and threshold that the grouping below uses.
        debugUtil.drawDebug({ mat ->
            drawEdges(
                mat,
                nonBorderEdges,
                nearestLabels,
                minEdgeLength
            )
        }, DebugUtil.Companion.DebugType.TYPE_EDGE_ANGLES)
        // Labels are aligned by index with nonBorderEdges. Lines not longer than minEdgeLength go
        // into no group, so a group can end up empty.
        val nonBorderEdgesByLabel = nonBorderEdges.groupByLabel(nearestLabels, minEdgeLength)

        // VALIDATE LENGTH VARIABILITY
        val smallBoxLength = max(imgSize.width, imgSize.height) * MIN_BOUNDING_BOX_VAR
        // Rejects contours whose line lengths are too uniform. With a longer side of 1000 the
        // variance must reach 150. The earlier size check guarantees at least four values here.
        if (variance(nonBorderEdges.map { it.length }) < smallBoxLength) {
            return null
        }

        // APPLY RLE
        return ArrayList<Line>().apply {
            // The result can hold fewer than four lines when a group was emptied by the length
            // filter.
            nonBorderEdgesByLabel.forEach {
                // If there are no edges we should get rid of the label
                if (it.isNotEmpty()) add(it.longestSpanningLine())
            }
        }
    }

    /**
     * Draws the detected lines of the current contour onto 'mat'
     *
     * @param mat The matrix to modify
     * @param nonBorderEdges The found lines
     * @param nearestNeighborLabels The nearest labels
     * @param minEdgeLength The minimal edge length, used for the outer compass circle
     */
    private fun drawEdges(
        mat: Mat,
        nonBorderEdges: List<Line>,
        nearestNeighborLabels: List<Int>,
        minEdgeLength: Double
    ) {
        // Compass radius is 7.5% of the smaller of rows() and cols(), e.g. 480 gives 36.
        val compassSize = min(mat.rows(), mat.cols()) * 0.075

        // Draw compass
        val midPoint = Point(mat.cols() * 0.5, mat.rows() * 0.5)
        Imgproc.circle(
            mat,
            midPoint,
            compassSize.toInt(),
            DebugUtil.COLOR_GRAY,
            debugUtil.lineThickness
        )
        // Uses the same 0.6 scale as the edge ticks, so a line of exactly minEdgeLength ends on
        // this circle.
        Imgproc.circle(
            mat,
            midPoint,
            compassSize.toInt() + 0.6.times(minEdgeLength).toInt(),
            DebugUtil.COLOR_GRAY,
            debugUtil.lineThickness
        )
        Imgproc.line(
            mat,
            Point(midPoint.x + compassSize, midPoint.y),
            Point(midPoint.x - compassSize, midPoint.y),
            DebugUtil.COLOR_GRAY,
            debugUtil.lineThickness
        )
        Imgproc.line(
            mat,
            Point(midPoint.x, midPoint.y + compassSize),
            Point(midPoint.x, midPoint.y - compassSize),
            DebugUtil.COLOR_GRAY,
            debugUtil.lineThickness
        )

        // Labels are indices into the dominant lines, so the palette needs at least that many
        // entries.
        nonBorderEdges.forEachIndexed { idx, line ->
            val color = DebugUtil.palette[nearestNeighborLabels[idx]]
            val endC = 0.6.times(nonBorderEdges[idx].length).toInt()
            // Same (sin, cos) mapping as the label metric, so tick direction matches the grouping.
            Imgproc.line(
                mat,
                Point(
                    compassSize * sin(line.angle) + midPoint.x,
                    compassSize * cos(line.angle) + midPoint.y
                ),
                Point(
                    (endC + compassSize) * sin(line.angle) + midPoint.x,
                    (endC + compassSize) * cos(line.angle) + midPoint.y
                ),
                color,
                debugUtil.lineThickness
            )
        }
    }

    /**
     * The input line list is a sequence of lines that resemble an edge. Starting at [startIdx]
     * this follows the lines as long as they are connected and their angle does not deviate
     * by more than [allowedOutlierDegrees]
     *
     * @param allowedOutlierDegrees Anomalies allowed in the end result line
     *
     * @return The index of the last line of the straight run
     */
    private fun List<Line>.findStraightRunEnd(startIdx: Int, allowedOutlierDegrees: Double): Int {
        // startIdx must be a valid index, because next() is called once unconditionally.
        val iterator = listIterator(startIdx)
        var previous = iterator.next()
        val start = previous.start
        var end = previous.end
        while (iterator.hasNext()) {
            val current = iterator.next()
            val angleBetween = abs(Math.toDegrees(Line.angleBetween(previous, current)))
            if (angleBetween > allowedOutlierDegrees)
                println(angleBetween)
            // Stops on a gap between lines, a sharp turn, or when the run has come back near its
            // own start.
            if (!current.start.isNearPoint(end) || start.isNearPoint(end) || angleBetween > allowedOutlierDegrees) {
                // Steps back so the rejected line is not counted in the run.
                iterator.previous()
                break
            }
            end = current.end
            previous = current
        }
        // Never less than startIdx, so the caller always advances. With no break the result is
        // size - 1.
        return iterator.nextIndex() - 1
    }

    /**
     * Selects the most dominant [k] dominant lines. There are k unique angles included in the list
     * while selecting the most prominent line from the initial continuous line sequences
     * The list is sorted according to the lines length
     *
     * @param k The number of sequences to find
     * @return The selected lines in their original order
     */
    private fun List<Line>.selectDominantLines(k: Int): List<Line> {
        val result = ArrayList<Line>()
        // Squared lengths give the same order as lengths without a sqrt.
        var remaining = this.sortedWith(LengthComparator().reversed())

        // With k = 4 this is 45 degrees on each side of the chosen line, clearing a 90 degree
        // window per pick.
        val angle = PI / k.toDouble()
        for (i in 1..k) {
            if (remaining.isEmpty()) break
            val largest = remaining.first()
            val angleLow = largest.angle - angle
            val angleHigh = largest.angle + angle
            remaining = remaining.filter { !isAngleInRange(it.angle, angleLow, angleHigh) }
            result.add(largest)
        }
        // Keeps this list's order. Every line equal to a chosen one is kept, so duplicates can
        // exceed k.
        return filter(result::contains)
    }

    /**
     * Selects the shortest line in the list and takes its length. This length valued gets then
     * multiplied by [factor] to pre-filter anomalies in the line list
     *
     * @param factor A length that represents a bound for the lines to be filtered out (relative to the smallest line)
     * @return The minimal line length to be included
     */
    private fun List<Line>.minimumLengthScaled(factor: Double): Double {
        // An empty list gives 0.0, which lets every line pass.
        return ((minByOrNull { it.length })?.length ?: 0.0) * factor
    }

    /**
     * Groups a given list of lines by a list of nearest neighbor labels, considering a minimum len
     * of each line
     *
     * @param labels The nearest neighbor label indices
     * @param minLineLen The minimal length for a line to be included
     */
    private fun List<Line>.groupByLabel(labels: List<Int>, minLineLen: Double): MutableList<MutableList<Line>> {
        // The dominant list is non-empty here, so no label is -1 and indexing stays in bounds.
        val maxK = labels.maxOrNull() ?: 0
        val groups = ArrayList<MutableList<Line>>().apply {
            for (idx in 0.. maxK) {
                add(ArrayList())
            }
        }
        this@groupByLabel.forEachIndexed { idx, line ->
            if (line.length > minLineLen) {
                groups[labels[idx]].add(line)
            }
        }
        return groups
    }

    /**
     * Gets the labels for indices specifiying the nearest neighbors of each line
     *
     * @param toCompare The metric to calculate the nearest neighbor
     * @return The indices of the nearest neighbor which can be used as labels
     */
    private fun List<Line>.nearestNeighborLabels(
        borderLines: List<Line>,
        toCompare: (Line) -> Point,
        distance: (Point, Point) -> Double
    ): List<Int> {
        // One label per line in borderLines, naming the nearest line of this list. Ties go to the
        // lower index, and an empty receiver gives -1.
        val labels = ArrayList<Int>()
        val lineDirections = map(toCompare)
        val modes = borderLines.map(toCompare)
        modes.forEach { direction ->
            labels.add(lineDirections.mapIndexed { index, mode ->
                Pair(
                    index,
                    distance(direction, mode)
                )
            }.minByOrNull { it.second }?.first ?: -1)
        }
        return labels
    }

    /**
     * Splits the lines into straight runs and returns the longest line spanning one of them
     */
    private fun List<Line>.longestSpanningLine(): Line {
        // Each straight run is replaced by one line from the first line's start to the last line's
        // end.
        val groups = ArrayList<Line>().apply {
            var startIdx = 0
            while (startIdx < this@longestSpanningLine.size) {
                val endIdx = this@longestSpanningLine.findStraightRunEnd(startIdx, ALLOWED_OUTLIER_DEGREES)
                add(Line(this@longestSpanningLine[startIdx].start, this@longestSpanningLine[endIdx].end))
                startIdx = endIdx + 1
            }
        }
        // Take the largest from the straight runs
        return groups.maxByOrNull { it.lengthSquared } ?: this[0]
    }

    /**
     * Calculates the variance of a double valued list
     *
     * @see List
     */
    private fun variance(input: List<Double>): Double {
        // Sample variance, dividing by n - 1.
        val average = input.sum() / input.size
        return input.map {
            (it - average) * (it - average)
        }.sum() / (input.size - 1)
    }
}
