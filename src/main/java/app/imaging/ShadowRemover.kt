/*
 * Repaints dark regions near an image's edges by inpainting them from their surroundings.
 * removeShadow pads the image, builds a mask, runs Telea inpainting and crops back to the original
 * size. The mask is an Otsu threshold with a filled rounded rectangle over the interior, cleaned
 * and inverted, so only dark pixels outside that rectangle, plus the black padding, are repainted.
 */
package app.imaging

import app.lines.DebugUtil
import org.opencv.core.Scalar
import org.opencv.core.Point as CornerPoint
import org.opencv.core.Rect
import org.opencv.core.Size
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.photo.Photo
import kotlin.math.max

class ShadowRemover {
    private val options = DebugUtil()
    
    /**
     * Sizes scale with the longer side. A 1000x800 image with the default factor gives an inpaint
     * radius of 12.0 and a 6-pixel border, so the padded image is 1012x812.
     */
    fun removeShadow(src: Mat, scaleFactor: Double = 0.012): Mat {
        val padded = Mat()
        val inpaintRadius = scaleFactor * max(src.cols(), src.rows())
        val borderSize = (0.5 * inpaintRadius).toInt()
        
        Core.copyMakeBorder(src, padded, borderSize, borderSize, borderSize, borderSize, Core.BORDER_CONSTANT)
        options.setSaveSize(padded.size())
        
        val shadowMask = buildShadowMask(padded, inpaintRadius, borderSize.toDouble())
        val inpainted = Mat()
        Photo.inpaint(padded, shadowMask, inpainted, inpaintRadius, Photo.INPAINT_TELEA)
        
        // The crop starts at the border offset and has the source size, undoing the padding
        // exactly. result is a view into inpainted's data, not a copy.
        val cropRect = Rect(CornerPoint(borderSize.toDouble(), borderSize.toDouble()), src.size())
        val result = Mat(inpainted, cropRect)
        
        options.drawDebug({ out -> result.copyTo(out) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        
        inpainted.release()
        shadowMask.release()
        padded.release()
        
        return result
    }
    
    private fun buildShadowMask(
        src: Mat,
        maskPadding: Double,
        translation: Double,
        invert: Boolean = false
    ): Mat {
        val binary = thresholdImage(src)
        // With the numbers above, the rectangle is inset 6 + 12 = 18 pixels and its corner radius
        // is 24.
        val inset = translation + maskPadding
        val topLeft = CornerPoint(
            inset,
            inset
        )
        val bottomRight = CornerPoint(
            src.width() - inset,
            src.height() - inset
        )
        drawBorderRects(binary, topLeft, bottomRight, (2 * maskPadding).toInt(), Scalar(255.0))
        // Eroding with half the padding, then dilating with the full padding, grows white areas on
        // net and drops small dark specks.
        Imgproc.erode(
            binary, binary,
            Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(0.5 * maskPadding, 0.5 * maskPadding))
        )
        Imgproc.dilate(
            binary, binary,
            Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(maskPadding, maskPadding))
        )
        if (!invert) {
            // Inverting makes the dark pixels nonzero, which inpaint treats as the area to
            // repaint.
            Core.bitwise_not(binary, binary)
        }
        options.drawDebug({ out -> binary.copyTo(out) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return binary
    }
    
    private fun drawBorderRects(
        mask: Mat,
        topLeft: CornerPoint,
        bottomRight: CornerPoint,
        radius: Int,
        color: Scalar
    ) {
        // top-left corner
        Imgproc.circle(mask,
            CornerPoint(topLeft.x + radius, topLeft.y + radius), radius, color, -1)
        // bottom-right corner
        Imgproc.circle(mask,
            CornerPoint(bottomRight.x - radius, bottomRight.y - radius), radius, color, -1)
        // top-right corner
        Imgproc.circle(mask,
            CornerPoint(bottomRight.x - radius, topLeft.y + radius), radius, color, -1)
        // bottom-left corner
        Imgproc.circle(mask,
            CornerPoint(topLeft.x + radius, bottomRight.y - radius), radius, color, -1)
        
        // vertical and horizontal rectangles
        Imgproc.rectangle(mask,
            CornerPoint(topLeft.x + radius, topLeft.y),
            CornerPoint(bottomRight.x - radius, bottomRight.y), color, -1)
        Imgproc.rectangle(mask,
            CornerPoint(topLeft.x, topLeft.y + radius),
            CornerPoint(bottomRight.x, bottomRight.y - radius), color, -1)
    }
    
    private fun thresholdImage(src: Mat): Mat {
        val gray = Mat()
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY)
        // With THRESH_OTSU, the 128 value is ignored and the threshold is chosen from the
        // histogram; pixels above it become 255.
        Imgproc.threshold(
            gray, gray, 128.0, 255.0,
            Imgproc.THRESH_OTSU
        )
        options.drawDebug({ out -> gray.copyTo(out) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return gray
    }
}
