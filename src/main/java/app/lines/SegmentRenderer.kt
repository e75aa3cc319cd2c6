/*
 * Splits an image into foreground and background with OpenCV's marker-based watershed. drawGrid
 * builds the markers: label 255 in a filled circle around the outline's center or the image
 * center, label 127 in circles at the four corners, and 0 for the unknown area elsewhere. segment
 * times the marker drawing and the watershed separately. It then overwrites img with a binary
 * result, where 255 is the region grown from the center marker and 0 is everything else.
 */
package app.lines

import app.lines.DebugUtil.Companion.DebugType.TYPE_MASK
import app.lines.DebugUtil.Companion.DebugType.TYPE_SEGMENTATION
import app.lines.DebugUtil.Companion.WatchName.WATCH_SEGMENT
import app.lines.DebugUtil.Companion.WatchName.WATCH_SEG_MASK
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Scalar

class SegmentRenderer(private val debugUtil: DebugUtil) {

    fun segment(img: Mat, backgroundRatio: Double, edgeRatio: Double, outline: DocumentOutline?) {
        // Watershed needs a 32-bit signed single-channel marker image. The zero fill marks every
        // pixel as unknown until drawGrid labels it.
        val mask = Mat(img.size(), CvType.CV_32SC1, Scalar(0.0))

        debugUtil.getWatch(WATCH_SEG_MASK).start()
        drawGrid(mask, backgroundRatio, edgeRatio, outline)
        debugUtil.getWatch(WATCH_SEG_MASK).stop()
        // Redraws the same markers onto the debug buffer, because the label mask itself is not an
        // 8-bit color image.
        debugUtil.drawDebug({ m: Mat -> drawGrid(m, backgroundRatio, edgeRatio, outline) }, TYPE_MASK)

        debugUtil.getWatch(WATCH_SEGMENT).start()
        Imgproc.watershed(img, mask)
        debugUtil.getWatch(WATCH_SEGMENT).stop()

        // Converting to 8-bit saturates the labels. The -1 boundary pixels become 0, while 127 and
        // 255 keep their values.
        mask.convertTo(img, CvType.CV_8U)
        // Only pixels above 254, meaning the center-seeded label 255, become 255. Corner-region
        // and boundary pixels become 0.
        Imgproc.threshold(img, img, 254.0, 255.0, Imgproc.THRESH_BINARY)
        debugUtil.drawDebug({ m: Mat ->
            img.copyTo(m)
            Imgproc.cvtColor(m, m, Imgproc.COLOR_GRAY2BGR)
        }, TYPE_SEGMENTATION)
        mask.release()
    }

    private fun drawGrid(mat: Mat, backgroundRatio: Double, edgeRatio: Double, outline: DocumentOutline?) {
        val size = mat.size()
        val sizeMin = Math.min(size.width, size.height)
        // For a 640x480 mat with backgroundRatio 0.2, the radius is 0.2 * 480 = 96. With edgeRatio
        // 0.1, the corner radius is 48.
        val bgRadius = (backgroundRatio * sizeMin).toInt()
        val edgesRadius = (edgeRatio * sizeMin).toInt()

        val WHITE = Scalar(255.0)
        val GRAY = Scalar(127.0)

        val centerPoint = outline?.center ?: Point(size.width * 0.5, size.height * 0.5)
        Imgproc.circle(mat, centerPoint, bgRadius, WHITE, Imgproc.FILLED)

        val cornerCenters = listOf(
            Point(0.0, 0.0),
            Point(0.0, size.height),
            Point(size.width, 0.0),
            Point(size.width, size.height)
        )

        // The corner circles are drawn after the center circle, so where they overlap the pixels
        // end up labelled 127.
        for (corner in cornerCenters) {
            Imgproc.circle(mat, corner, edgesRadius, GRAY, Imgproc.FILLED)
        }
    }
}
