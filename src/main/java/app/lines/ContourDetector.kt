package app.lines

import app.lines.DebugUtil.Companion.DebugType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import yd.c_2
import yd.d_2
import yd.f_2
import yd.i_2

class ContourDetector(private val debugUtil: DebugUtil) {

    private fun drawContour(target: Mat, contour: c_2, lineColor: i_2? = null) {
        val corners = contour.F()
        corners?.forEachIndexed { i, corner ->
            val prevCorner = corners[(i + 1) % corners.size]
            Imgproc.m(target, f_2(corner.a, corner.b), f_2(prevCorner.a, prevCorner.b), lineColor ?: DebugUtil.createRandomColor(), debugUtil.lineThickness * 2)
        }
    }

    private fun findValidContours(src: Mat, areaEpsilon: Double): List<c_2> {
        val contours = ArrayList<d_2>()
        val candidates = ArrayList<c_2>()
        val hierarchy = Mat()
        Imgproc.k(src, contours, hierarchy, 0, 2)
        hierarchy.u()
        contours.forEach { contour ->
            val contour2f = c_2()
            val contourPoly = c_2()
            contour.e(contour2f, 5)
            val perimeter = Imgproc.c(contour2f,true)
            // The tolerance scales with the contour's perimeter: a perimeter of 400 with
            // areaEpsilon 0.001 gives 0.4.
            Imgproc.b(contour2f, contourPoly, perimeter * areaEpsilon, true)
            contour2f.u()

            // Keep shapes with at least 4 corners and a non-zero area
            if (contourPoly.v() >= 4 && Imgproc.e(contourPoly) > 0) {
                candidates.add(contourPoly)
            } else {
                contourPoly.u()
            }
        }
        debugUtil.drawDebug({ drawValidContours(candidates, it) }, DebugType.TYPE_CONTOURS)
        // Candidates are new objects built from these contours, so they stay usable after this
        // loop.
        contours.forEach { contour -> contour.u() }
        return candidates
    }

    private fun drawValidContours(validContours: List<c_2>, target: Mat) {
        for (contour in validContours) {
            drawContour(target, contour)
        }
    }

    // Expects an image that is segmented (i.e. colours blocks of image) by threshold.
    // Tries to find a valid (rectangular) contour.
    fun findLargestContour(threshold: Mat): c_2? {
        val validContours = findValidContours(threshold, 0.001)
        // This is null when no contour passed the filter, and the caller then gets null.
        val largestContour = validContours.maxByOrNull { Imgproc.e(it) }
        // Every candidate except the returned one gets u() here; the returned one is left to the
        // caller.
        for (contour in validContours) {
            if (contour != largestContour) contour.u()
        }
        return largestContour
    }
}
