/*
 * Finds the outer contours of a segmented image, simplifies each into a polygon, and returns the
 * polygon with the largest area. findLargestContour calls findValidContours, which keeps only
 * polygons with at least four vertices and a non-zero area. While those candidates are still live,
 * findValidContours hands them to debugUtil for drawing, and then it releases the raw contours.
 * The caller owns the returned MatOfPoint2f.
 */
package app.lines

import app.lines.DebugUtil.Companion.DebugType
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Scalar

class ContourDetector(private val debugUtil: DebugUtil) {

    private fun drawContour(target: Mat, contour: MatOfPoint2f, lineColor: Scalar? = null) {
        val corners = contour.toArray()
        // Each vertex is joined to the one after it, and the modulo wraps the last vertex back to
        // the first, which closes the shape. With 4 corners the segments run 0→1, 1→2, 2→3 and
        // 3→0.
        corners?.forEachIndexed { i, corner ->
            val prevCorner = corners[(i + 1) % corners.size]
            Imgproc.line(target, Point(corner.x, corner.y), Point(prevCorner.x, prevCorner.y), lineColor ?: DebugUtil.createRandomColor(), debugUtil.lineThickness * 2)
        }
    }

    private fun findValidContours(src: Mat, areaEpsilon: Double): List<MatOfPoint2f> {
        val contours = ArrayList<MatOfPoint>()
        val candidates = ArrayList<MatOfPoint2f>()
        val hierarchy = Mat()
        Imgproc.findContours(src, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        contours.forEach { contour ->
            val contour2f = MatOfPoint2f()
            val contourPoly = MatOfPoint2f()
            contour.convertTo(contour2f, CvType.CV_32F)
            val perimeter = Imgproc.arcLength(contour2f,true)
            // The tolerance grows with the shape's size. With areaEpsilon 0.001 and a perimeter of
            // 800 px, vertices within 0.8 px of a straight run are dropped.
            Imgproc.approxPolyDP(contour2f, contourPoly, perimeter * areaEpsilon, true)
            contour2f.release()

            // Keep shapes with at least 4 corners and a non-zero area
            if (contourPoly.total() >= 4 && Imgproc.contourArea(contourPoly) > 0) {
                candidates.add(contourPoly)
            } else {
                contourPoly.release()
            }
        }
        debugUtil.drawDebug({ drawValidContours(candidates, it) }, DebugType.TYPE_CONTOURS)
        contours.forEach { contour -> contour.release() }
        return candidates
    }

    private fun drawValidContours(validContours: List<MatOfPoint2f>, target: Mat) {
        for (contour in validContours) {
            drawContour(target, contour)
        }
    }

    // Expects an image that is segmented (i.e. colours blocks of image) by threshold.
    // Tries to find a valid (rectangular) contour.
    fun findLargestContour(threshold: Mat): MatOfPoint2f? {
        val validContours = findValidContours(threshold, 0.001)
        // If no candidate passed the vertex and area filter, this is null, and the method returns
        // null.
        val largestContour = validContours.maxByOrNull { Imgproc.contourArea(it) }
        // Every candidate except the returned one gets release() here; the returned one is left to the
        // caller.
        for (contour in validContours) {
            if (contour != largestContour) contour.release()
        }
        return largestContour
    }
}
