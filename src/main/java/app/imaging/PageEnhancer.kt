/*
 * Evens out page lighting: a 151-pixel blur estimates the background, and the image minus that
 * background is offset by 128, doubled and saturated to 8-bit, then shown for debugging and
 * returned.
 */
package app.imaging

import app.lines.DebugUtil
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Size
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class PageEnhancer {
    private val dispatcher = DebugUtil()

    fun enhance(src: Mat): Mat {
        val bw = Mat()
        src.copyTo(bw)
        bw.convertTo(bw, CvType.CV_32F)

        val result = Mat()
        bw.copyTo(result)

        val gray = Mat()
        bw.copyTo(gray)

        Math.min(src.rows(), src.cols())

        Imgproc.GaussianBlur(gray, gray, Size(151.0, 151.0), 0.0)

        Core.subtract(bw, gray, result)

        // For example, a pixel of 70 on a background of 90 gives -20, plus 128 is 108, doubled is
        // 216; anything at or above its background clips to 255 in the 8-bit conversion below.
        result.convertTo(result, -1, 1.0, 128.0)

        result.convertTo(result, -1, 2.0, 0.0)

        gray.release()
        bw.release()
        result.convertTo(result, CvType.CV_8U)
        dispatcher.drawDebug({ dst -> result.copyTo(dst) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return result
    }

}
