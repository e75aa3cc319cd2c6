package app.lines

import app.lines.DebugUtil.Companion.DebugType.TYPE_MASK
import app.lines.DebugUtil.Companion.DebugType.TYPE_SEGMENTATION
import app.lines.DebugUtil.Companion.WatchName.WATCH_SEGMENT
import app.lines.DebugUtil.Companion.WatchName.WATCH_SEG_MASK
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import yd.Color2
import yd.CornerPoint
import yd.ImageTypes

class SegmentRenderer(private val debugUtil: DebugUtil) {

    /**
     * outline may be null, and then the background disk is centred on the image.
     */
    fun segment(img: Mat, backgroundRatio: Double, edgeRatio: Double, outline: DocumentOutline?) {
        val mask = Mat(img.x(), ImageTypes.maskType, Color2(0.0))

        debugUtil.getWatch(WATCH_SEG_MASK).start()
        drawGrid(mask, backgroundRatio, edgeRatio, outline)
        debugUtil.getWatch(WATCH_SEG_MASK).stop()
        // The debug view draws the grid again onto the debug image instead of reusing mask.
        debugUtil.drawDebug({ m: Mat -> drawGrid(m, backgroundRatio, edgeRatio, outline) }, TYPE_MASK)

        debugUtil.getWatch(WATCH_SEGMENT).start()
        Imgproc.t(img, mask)
        debugUtil.getWatch(WATCH_SEGMENT).stop()

        mask.e(img, ImageTypes.depth8)
        Imgproc.q(img, img, 254.0, 255.0, 0)
        debugUtil.drawDebug({ m: Mat ->
            img.h(m)
            Imgproc.f(m, m, 8)
        }, TYPE_SEGMENTATION)
        mask.u()
    }

    private fun drawGrid(mat: Mat, backgroundRatio: Double, edgeRatio: Double, outline: DocumentOutline?) {
        val size = mat.x()
        val sizeMin = Math.min(size.width, size.height)
        // Both radii scale with the smaller side: 1000 px with backgroundRatio 0.3 gives 300.
        val bgRadius = (backgroundRatio * sizeMin).toInt()
        val edgesRadius = (edgeRatio * sizeMin).toInt()

        val WHITE = Color2(255.0)
        val GRAY = Color2(127.0)

        val centerPoint = outline?.centerPoint ?: CornerPoint(size.width * 0.5, size.height * 0.5)
        Imgproc.d(mat, centerPoint, bgRadius, WHITE, -1)

        val cornerCenters = listOf(
            CornerPoint(0.0, 0.0),
            CornerPoint(0.0, size.height),
            CornerPoint(size.width, 0.0),
            CornerPoint(size.width, size.height)
        )

        for (corner in cornerCenters) {
            Imgproc.d(mat, corner, edgesRadius, GRAY, -1)
        }
    }
}
