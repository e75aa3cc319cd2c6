/*
 * Applies one of three filters, chosen by an integer type, with a strength given on a 0–100 scale
 * and normalized to 0–1; the shadow filter remaps tones through a lookup table built by
 * buildCurveLut.
 */
package app.imaging

import kotlin.math.roundToInt
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfInt

class ImageFilter(
    private val shadowRemover: PageEnhancer,
    private val openCVLoaderUtil: OpenCVLoaderUtil
) {
    companion object {
        const val KERNEL_SIZE = 8
    }

    /**
     * The mid input level is 1 - strength and maps to mid output, so higher strength brightens
     * more tones: 0.5 gives an identity table, while 0.8 maps inputs 0..50 onto 0..127.
     */
    private fun shadowFilter(mat: Mat, strength: Double): Mat {
        val imgEnhanced = shadowRemover.enhance(mat)
        Imgproc.cvtColor(imgEnhanced, imgEnhanced, Imgproc.COLOR_BGR2GRAY)
        // To increase a little bit the contrast, lets compute a LUT
        val lut = buildCurveLut(
            0.0,
            1 - strength,
            1.0,
            0.0,
            1.0
        )
        Core.LUT(imgEnhanced, lut, imgEnhanced)
        return imgEnhanced
    }

    private fun contrastFilter(mat: Mat, strength: Double): Mat {
        val resUMat = Mat()
        // Depth is kept and the gain is strength*1.5+0.25, so factor 50 gives gain 1.0.
        mat.convertTo(resUMat, -1, strength * 1.5 + 0.25)
        Imgproc.cvtColor(resUMat, resUMat, Imgproc.COLOR_BGR2RGB)
        return resUMat
    }

    fun buildCurveLut(inputLow: Double = 0.0, inputMid: Double = 0.5, inputHigh: Double = 1.0,
                      outputLow: Double = 0.0, outputHigh: Double = 1.0): Mat {
        // The outer 0 and 1.0 bound the curve; raising the last level to 256 makes the final
        // segment write 255.
        val inputLevels = listOf(0.0, inputLow, inputMid, inputHigh, 1.0).map { (it * 255).roundToInt() }.toMutableList()
        inputLevels[inputLevels.size - 1] = 256  // 256 para que el último tramo incluya el valor 255
        val outputLevels = listOf(outputLow, outputLow, outputLow + (outputHigh - outputLow) / 2, outputHigh, outputHigh).map { (it * 255).roundToInt() }

        val lut = mutableListOf<Int>()
        inputLevels.size
        outputLevels.size
        // Interpolación lineal de cada tramo entre niveles de entrada y de salida consecutivos
        for (j in 1..<inputLevels.size) {
            val a = inputLevels[j - 1]
            val b = inputLevels[j]
            val c = outputLevels[j - 1]
            val d = outputLevels[j]

            // Each segment adds b - a entries, so nondecreasing levels give exactly 256 entries
            // for Core.LUT; equal levels add none, and integer division truncates.
            for (i in a..<b) {
                val value = ((i - a) * (d - c) / (b - a)) + c
                lut.add(value)
            }
        }

        val lutMat: Mat = MatOfInt(*lut.toIntArray())
        lutMat.convertTo(lutMat, CvType.CV_8UC1)
        return lutMat
    }

    fun applyFilter(
        filterFactor: Double,
        filterType: Int,
        mat: Mat
    ): Mat {
        if (filterFactor !in 0.0..100.0) {
            throw IllegalArgumentException("FilterFactor must be in the range [0.0, 1.0]")
        }

        // Maps 0..100 linearly onto 0..1, e.g. 25 becomes 0.25.
        val normalizedStrength = (filterFactor - 0) / (100 - 0)
        return when (filterType) {
            1 -> contrastFilter(mat, normalizedStrength)
            2 -> smoothFilter(mat, normalizedStrength)
            3 -> shadowFilter(mat, normalizedStrength)
            else -> throw IllegalArgumentException("Filter type '$filterType' not implemented")
        }
    }

    /**
     * Reuses the contrast result, then reduces it to one gray channel.
     */
    private fun smoothFilter(mat: Mat, strength: Double): Mat {
        val result = contrastFilter(mat, strength)
        Imgproc.cvtColor(result, result, Imgproc.COLOR_BGR2GRAY)
        return result
    }
}
