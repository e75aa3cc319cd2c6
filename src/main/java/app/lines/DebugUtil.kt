/*
 * Draws optional debug images into one reusable buffer and times the program's stages with named
 * stopwatches. setSaveSize must run before the first drawDebug call that gets past the enabled and
 * filter checks, since that size fixes the buffer and the line thickness. Each accepted draw
 * clears the buffer, lays an optional base image over it, runs the caller's drawing, and may write
 * the result to a numbered JPEG. The stopwatches are created on first request and keyed by
 * WatchName, then read, printed or cleared as a group.
 */
package app.lines

import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.core.CvType
import org.opencv.core.Scalar
import org.opencv.core.Size
import java.util.Random

class DebugUtil(
    var enabled: Boolean = false,
    private val saveToFile: Boolean = false,
    var filter: DebugType? = null
) {

    /**
     * Stays 4 until setSaveSize replaces it.
     */
    var lineThickness = 4
        private set

    private val outputPattern = "test_images/test%d.jpg"
    private val watches = mutableMapOf<WatchName, Stopwatch>()

    private var index = 0
    private var saveSize: Size? = null

    // Line thickness scales with the smaller side of the save size, at least 1.
    fun setSaveSize(size: Size) {
        saveSize = size
        // For a 1920x1080 size, 1080 * 0.001 = 1.08, which truncates to 1. For 4000x3000 it gives
        // 3. Any side under 1000 truncates to 0.
        var thickness = (Math.min(size.width, size.height) * 0.001).toInt()
        if (thickness <= 0) {
            thickness = 1
        }
        lineThickness = thickness
    }

    var debugImage: Mat? = null
        private set

    fun drawDebug(debug_drawing: (Mat) -> Unit, debugType: DebugType = DebugType.TYPE_OTHER, baseImg: Mat? = null) {
        // A null filter lets every type through. Otherwise only the one matching DebugType is
        // drawn.
        if (!enabled || (filter != null && filter !== debugType)) {
            return
        }
        // The buffer is allocated once, at the first accepted draw. Later setSaveSize calls change
        // lineThickness but do not resize this Mat.
        if (debugImage == null) {
            val requiredSaveSize = checkNotNull(saveSize) {
                "Save Size must be set before calling debug()."
            }
            debugImage = Mat(requiredSaveSize, CvType.CV_8UC3)
        }
        debugImage?.apply {
            // Clearing first stops one drawing from leaking into the next when no base image is
            // given.
            setTo(COLOR_BLACK)
            baseImg?.copyTo(this)
            debug_drawing(this)

            // The index advances on every accepted draw, even when nothing is written, so file
            // numbers count draws rather than saved files.
            val filename = String.format(outputPattern, index)
            if (saveToFile) {
                Imgcodecs.imwrite(filename, this)
            }
            index += 1
        }
    }

    /**
     * Returns the same Stopwatch for repeated requests with one name, so start and stop calls made
     * at different places pair up.
     */
    fun getWatch(name: WatchName) = watches.getOrPut(name) { Stopwatch() }

    /**
     * Copies the current readings into a new map, so later timing does not change the returned
     * values.
     */
    fun getWatchValues(): Map<WatchName, Double> {
        val map = mutableMapOf<WatchName, Double>()
        for (entry in watches) {
            map[entry.key] = entry.value.value()
        }
        return map
    }

    fun printStats() {
        for ((key, value) in getWatchValues()) {
            println(key.toString() + "\t" + value)
        }
        // If WATCH_TOTAL was never requested, this call creates a fresh one before reading it.
        println("FPS: " + getWatch(WatchName.WATCH_TOTAL).fps())
    }

    fun resetSaveIndex() {
        index = 0
    }

    fun resetWatches() {
        // Clears each stopwatch but keeps its entry, so names already requested stay listed.
        for (watch in watches.values) {
            watch.clear()
        }
    }

    companion object {
        // region colors
        private val COLOR_YELLOW = Scalar(255.0, 255.0, 0.0)
        private val COLOR_MAGENTA = Scalar(255.0, 0.0, 255.0)
        private val COLOR_CYAN = Scalar(0.0, 255.0, 255.0)
        private val COLOR_BLUE = Scalar(0.0, 0.0, 255.0)
        private val COLOR_GREEN = Scalar(0.0, 255.0, 0.0)
        private val COLOR_RED = Scalar(255.0, 0.0, 0.0)
        private val COLOR_ORANGE = Scalar(0.0, 100.0, 255.0)
        val COLOR_WHITE = Scalar(255.0, 255.0, 255.0)
        private val COLOR_BLACK = Scalar(0.0, 0.0, 0.0)
        val COLOR_GRAY = Scalar(128.0, 128.0, 128.0)

        /**
         * Excludes white, black and gray, which leaves seven distinct drawing colors.
         */
        val palette = listOf(
            COLOR_YELLOW, COLOR_MAGENTA, COLOR_CYAN, COLOR_BLUE, COLOR_GREEN, COLOR_RED, COLOR_ORANGE
        )

        private val random = Random()

        // Each channel lies in 50..255.
        fun createRandomColor(): Scalar {
            val r = random.nextInt(206) + 50
            val g = random.nextInt(206) + 50
            val b = random.nextInt(206) + 50
            return Scalar(r.toDouble(), g.toDouble(), b.toDouble())
        }

        const val LOG_WIDTH = 8
        // endregion

        enum class DebugType {
            TYPE_MASK, TYPE_SEGMENTATION, TYPE_CONTOURS, TYPE_EDGE_ANGLES, TYPE_MAIN_EDGES, TYPE_RESULT, TYPE_OTHER
        }

        enum class WatchName {
            WATCH_TOTAL, WATCH_PROCESS, WATCH_PREPROCESS, WATCH_SEGMENT, WATCH_CONTOUR, WATCH_SEG_MASK, WATCH_EDGES, WATCH_OTHER
        }
    }
}
