/*
 * Finds a four-corner document outline in a frame, with corners given in the frame's own pixel
 * coordinates. scan shrinks the frame, calls detectOutline to run segmentation, contour search and
 * edge-line fitting, and then scales the accepted corners back up to the source size.
 * detectOutline accepts an outline only if it has 4 corners and is convex and balanced. A
 * five-slot RingBuffer of recent results supplies the reference outline for segmentation and holds
 * back non-preview results until it is filled. reset empties that buffer. openCVLoaderUtil must be
 * assigned before the first scan. All stages share one DebugUtil for timing watches and debug
 * drawings.
 */
package app.lines

import app.imaging.OpenCVLoaderUtil
import app.lines.DebugUtil.Companion.DebugType
import app.lines.DebugUtil.Companion.WatchName.WATCH_CONTOUR
import app.lines.DebugUtil.Companion.WatchName.WATCH_EDGES
import app.lines.DebugUtil.Companion.WatchName.WATCH_PREPROCESS
import app.lines.DebugUtil.Companion.WatchName.WATCH_PROCESS
import app.lines.DebugUtil.Companion.WatchName.WATCH_TOTAL
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.Point
import org.opencv.core.Size

class DocumentScanner {

    private val debugUtil = DebugUtil()
    private val preprocessor = SegmentRenderer(debugUtil)
    private val contourDetector = ContourDetector(debugUtil)
    private val edgeFinder = EdgeLineDetector(debugUtil)

    private val outlineSmoother = RingBuffer(5)
    private val maxDimension = 640.0

    lateinit var openCVLoaderUtil: OpenCVLoaderUtil
    fun reset() { outlineSmoother.clear() }
    fun getDebugUtil() = debugUtil

    fun scan(src: Mat, preview: Boolean = false): DocumentOutline? {
        openCVLoaderUtil.ensureLoaded()
        val watchTotal = debugUtil.getWatch(WATCH_TOTAL)
        watchTotal.start()
        debugUtil.resetSaveIndex()
        debugUtil.setSaveSize(src.size())
        val watchPreprocess = debugUtil.getWatch(WATCH_PREPROCESS)
        watchPreprocess.start()
        val scaled = downscale(src)
        debugUtil.getWatch(WATCH_PREPROCESS).stop()
        debugUtil.setSaveSize(scaled.size())
        val watchProcess = debugUtil.getWatch(WATCH_PROCESS)
        watchProcess.start()
        val current = detectOutline(
            scaled,
            0.1,
            .1,
            if (preview || outlineSmoother.isFilled) outlineSmoother.latest() as DocumentOutline? else null
        )
        // Failed detections are pushed as null too, so they take up buffer slots like real
        // outlines.
        outlineSmoother.push(current)
        debugUtil.getWatch(WATCH_PROCESS).stop()
        // Preview returns this frame's own result. A normal scan returns null until the buffer is
        // filled, and after that it returns the buffer's latest entry.
        val useOutline: DocumentOutline? = if (preview) {
            current
        } else if (outlineSmoother.isFilled) {
            outlineSmoother.latest() as DocumentOutline?
        } else {
            null
        }
        val result = scaleOutline(src.size(), scaled.size(), useOutline);
        scaled.release()
        debugUtil.getWatch(WATCH_TOTAL).stop()
        return result
    }

    /**
     * Intersects each fitted line with the next one, wrapping the last line back to the first, so
     * n lines give n corners. If any adjacent pair has no intersection, the !! throws a
     * NullPointerException.
     */
    private fun toSegments(corners: List<Line>?): List<Point> {
        val edges = ArrayList<Point>()
        corners?.forEachIndexed { index, firstCorner ->
            val secondCorner = corners[(index + 1) % corners.size]
            val edge = Line.intersection(firstCorner, secondCorner)
            edges.add(edge!!)
        }
        return edges.toList()
    }

    // scaling is referenced to original sizes
    private fun scaleOutline(originalSize: Size, scaledSize: Size, scaled: DocumentOutline?): DocumentOutline? {
        // Only the widths set the scale, which assumes uniform resizing. For example, 1280 px
        // scaled to 640 gives a scale of 2.0, so corner (100, 50) becomes (200, 100).
        val scale = originalSize.width / scaledSize.width
        if (scaled == null) return null
        return DocumentOutline(scaled.corners.map { corner ->
            Point(
                corner.x * scale,
                corner.y * scale
            )
        })
    }

    private fun downscale(img: Mat): Mat {
        val scaled = Mat()
        // For a 1920x1080 frame, maxParam is 1920 and the scale is 640/1920 ≈ 0.333, which gives
        // 640x360. Frames at or below 640 are copied unchanged, so the caller can always release
        // the result without touching src.
        val maxParam = maxOf(img.cols(), img.rows())
        if (maxParam > maxDimension) {
            val scale = maxDimension / maxParam
            Imgproc.resize(img, scaled, Size(), scale, scale, Imgproc.INTER_AREA)
        } else {
            img.copyTo(scaled)
        }
        return scaled
    }

    // Find edges and put them in different MainEdgeLines based on the contour and threshold
    private fun detectOutline(
        src: Mat,
        areaEpsilon: Double,
        partEpsilon: Double,
        reference: DocumentOutline?
    ): DocumentOutline? {
        val grayscaleInput = Mat()
        // segment and the contour search both work on this copy, which leaves src untouched for
        // the result drawing below.
        src.copyTo(grayscaleInput)
        preprocessor.segment(grayscaleInput, areaEpsilon, partEpsilon, reference)
        debugUtil.getWatch(WATCH_CONTOUR).start()
        val largestContour = contourDetector.findLargestContour(grayscaleInput)
        debugUtil.getWatch(WATCH_CONTOUR).stop()
        var mainLines: DocumentOutline? = null
        var edges: List<Line>? = null
        largestContour?.let {
            debugUtil.getWatch(WATCH_EDGES).start()
            val width = grayscaleInput.size()
            edges = edgeFinder.detectEdgeLines(it, width)
            debugUtil.getWatch(WATCH_EDGES).stop()
            // edges stays null when no contour was found or the edge detector returned null. In
            // that case mainLines stays null.
            edges?.let { found -> mainLines = DocumentOutline(toSegments(found)) }
        }
        debugUtil.drawDebug({ drawEdges(edges, it) }, DebugType.TYPE_MAIN_EDGES)
        val result = mainLines
        // This drawing happens before the shape checks below, so outlines that are later rejected
        // still appear in the debug output.
        debugUtil.drawDebug({ drawCorners(result, it) }, DebugType.TYPE_RESULT, src)
        grayscaleInput.release()
        // An outline is accepted only if it has exactly 4 corners, is convex, and is balanced.
        // Anything else becomes null.
        return result?.let {
            val corners = it.corners
            if (corners.size == 4 && it.isConvex() && it.isBalanced()) it else null
        }
    }

    private fun drawEdges(edges: List<Line>?, mat: Mat) {
        edges?.forEachIndexed { index, edge ->
            Imgproc.line(
                mat,
                edge.start,
                edge.end,
                DebugUtil.palette[index],
                debugUtil.lineThickness * 4
            )
        }
    }

    private fun drawCorners(corners: DocumentOutline?, mat: Mat) {
        // A thickness of -1 makes OpenCV draw each corner as a filled circle.
        corners?.corners?.forEach { pt ->
            Imgproc.circle(
                mat,
                pt,
                debugUtil.lineThickness * 4,
                DebugUtil.COLOR_WHITE,
                -1
            )
        }
    }
}
