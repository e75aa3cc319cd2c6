package app.imaging

import app.lines.DebugUtil
import app.vision.ImageTypes
import app.vision.Size2
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class PageEnhancer {
    private val dispatcher = DebugUtil()

    fun enhance(src: Mat): Mat {
        val bw = Mat()
        src.h(bw)
        bw.e(bw, ImageTypes.WORKING)

        val result = Mat()
        bw.h(result)

        val gray = Mat()
        bw.h(gray)

        Math.min(src.B(), src.o())

        Imgproc.a(gray, gray, Size2(151.0, 151.0), 0.0)

        Core.q(bw, gray, result)

        result.g(result, -1, 1.0, 128.0)

        result.g(result, -1, 2.0, 0.0)

        gray.u()
        bw.u()
        result.e(result, ImageTypes.OUTPUT)
        // This runs after the OUTPUT step, so the debug hook receives the same result matrix that
        // is returned.
        dispatcher.drawDebug({ dst -> result.h(dst) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return result
    }

}
