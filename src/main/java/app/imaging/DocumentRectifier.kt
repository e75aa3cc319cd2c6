package app.imaging

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Size

/**
 * Straightens a photographed page: it aligns the page to its longest edge, warps the corners onto
 * an axis-aligned box, crops, then undoes the alignment rotation rounded to a multiple of 90
 * degrees.
 */
class DocumentRectifier(
    openCVLoaderUtil: OpenCVLoaderUtil
) {
    init { openCVLoaderUtil.load() }

    /**
     * Class to define an edge in the image as two corner points of the original image.
     * The size (length) of the edge is used to determine the most representative orientation.
     */
    private inner class EdgeSegment {
        var start: Point = Point()
        var end: Point = Point()
        var length = -1f
        var angle = -1f
        private var slope = -1f
    }

    /**
     * Computes the rotation angle of a segment defined in the structure line.
     * @param seg The segment on which to compute the rotation angle
     * @return The segment rotation angle
     */
    private fun segmentAngle(seg: EdgeSegment): Float {
        // The result is in degrees on [0, 180), floored to whole degrees. Negative slopes are
        // shifted up by 180, and equal a-coordinates give 90 without dividing.
        var result = 0f
        if (seg.end.x == seg.start.x) {
            result = 90F
        } else {
            val tan = (seg.end.y - seg.start.y).toFloat() / (seg.end.x - seg.start.x).toFloat()
            if (tan < 0.0) {
                result = Math.floor(180 * Math.atan(tan.toDouble()) / 3.14159265358979323846).toFloat() + 180f
            } else {
                result = Math.floor(180 * Math.atan(tan.toDouble()) / 3.14159265358979323846).toFloat()
            }
        }
        return result
    }

    /**
     * Builds the affine translation transform matrix for a given image.
     * @param m The master transformation matrix.
     * @param tx The translation along the X axis.
     * @param ty The translation along the Y axis.
     * @return The translation affine matrix
     */
    private fun translationMatrix(m: Array<DoubleArray>, tx: Int, ty: Int): Array<DoubleArray> {
        // Matrices here act on row vectors [x y 1]·M, as in rectify, so the translation sits in
        // row 2. The result is written into m, which is also returned.
        val translation = Array(3) { DoubleArray(0) }
        for (i in 0 until 3) translation[i] = DoubleArray(3)

        for (j in 0 until 3) {
            for (k in 0 until 3) {
                translation[j][k] = if (j != k) 0.0 else 1.0
            }
        }
        translation[2][0] = tx.toDouble()
        translation[2][1] = ty.toDouble()

        return multiplyMatrices(m, translation)
    }

    /**
     * Finds the perspective transformation from two planes, i.e, the 3x3 (homography) to map the original image
     * into the target.
     * @param srcCorners The set of 4 corners in the original image
     * @param dstCorners The set of 4 corners in the target image
     * @return The homography matrix to perform the perspective transform
     */
    private fun computeHomography(srcCorners: Array<Point>, dstCorners: Array<Point>): Mat {
        // Four point pairs give eight equations for the eight unknowns. Rows 0-3 come from the
        // a-coordinate and rows 4-7 from the b-coordinate. The returned 3x3 is row-major with the
        // last entry fixed to 1.
        val h2 = Mat.zeros(3,3, CvType.CV_64FC1)
        val h3 = Mat.zeros(8,1, CvType.CV_64FC1)
        val a = Array(8) { DoubleArray(0) }
        for (i in 0 until 8) a[i] = DoubleArray(8)
        val basVec = DoubleArray(8)

        for (p in 0 until 4) {
            // For each pair of points (x,y) & (X,Y): Y(target) = c10*x + c11*y + c12 - c20*x*Y - c21*y*Y
            a[p + 4][0] = 0.0
            a[p + 4][1] = 0.0
            a[p + 4][2] = 0.0
            a[p + 4][3] = srcCorners[p].x
            a[p + 4][4] = srcCorners[p].y
            a[p + 4][5] = 1.0
            a[p + 4][6] = -srcCorners[p].x * dstCorners[p].y
            a[p + 4][7] = -srcCorners[p].y * dstCorners[p].y
            basVec[p + 4] = dstCorners[p].y

            // X(target) = c00*x + c01*y + c02 - c20*x*X - c21*y*X
            a[p][0] = srcCorners[p].x
            a[p][1] = srcCorners[p].y
            a[p][2] = 1.0
            a[p][3] = 0.0
            a[p][4] = 0.0
            a[p][5] = 0.0
            a[p][6] = -srcCorners[p].x * dstCorners[p].x
            a[p][7] = -srcCorners[p].y * dstCorners[p].x
            basVec[p] = dstCorners[p].x
        }

        // Solve the 8x8 system A*h = b for the first 8 components of H; the last one is fixed to 1

        // Solving system using least squares
        val matSquare: Mat = Mat.zeros(8,8, CvType.CV_64FC1)
        val matVector: Mat = Mat.zeros(8,1, CvType.CV_64FC1)
        for (j in 0 until 8) {
            for (k in 0 until 8) {
                matSquare.put(j, k, a[j][k])
            }
            matVector.put(j, 0, basVec[j])
        }
        Core.solve(matSquare, matVector, h3, Core.DECOMP_SVD)
        h2.put(0, 0, *h3.get(0, 0))
        h2.put(0, 1, *h3.get(1, 0))
        h2.put(0, 2, *h3.get(2, 0))
        h2.put(1, 0, *h3.get(3, 0))
        h2.put(1, 1, *h3.get(4, 0))
        h2.put(1, 2, *h3.get(5, 0))
        h2.put(2, 0, *h3.get(6, 0))
        h2.put(2, 1, *h3.get(7, 0))
        h2.put(2, 2, 1.0)
        // Only the temporaries are released; the caller owns h2.
        matSquare.release()
        matVector.release()
        h3.release()
        return h2
    }

    /**
     * Builds the rotation transformation matrix for a given image
     * @param m The master transformation matrix.
     * @param angle The angle of rotation
     * @return The rotation affine matrix
     */
    private fun rotationMatrix(m: Array<DoubleArray>, angle: Double): Array<DoubleArray> {
        // The angle is in degrees. The rotation is composed into m in place, like the translation.
        val cos = cos(angle * PI / 180)
        val sin = sin(angle * PI / 180)
        val rotation = Array(3) { DoubleArray(0) }

        for (i in 0 until 3) rotation[i] = DoubleArray(3)

        // Compose Rotation matrix
        rotation[0][0] = cos.toDouble()
        rotation[0][1] = sin.toDouble()
        rotation[0][2] = 0.0

        rotation[1][0] = -sin.toDouble()
        rotation[1][1] = cos.toDouble()
        rotation[1][2] = 0.0

        rotation[2][0] = 0.0
        rotation[2][1] = 0.0
        rotation[2][2] = 1.0

        return multiplyMatrices(m, rotation)
    }

    /**
     * Computes the length of a segment defined in the structure line.
     * @param seg The segment on which to compute the length.
     * @return The segment length
     */
    private fun segmentLength(seg: EdgeSegment): Float {
        var length = -1f
        length = sqrt(((seg.start.x - seg.end.x) * (seg.start.x - seg.end.x) + (seg.start.y - seg.end.y) * (seg.start.y - seg.end.y))).toFloat()
        return length
    }

    /**
     * Multiply 2 arrays representing 3x3 matrices.
     * @param m1 An array of doubles
     * @param m2 An array of doubles
     * @return The array multiplication result (as array of doubles)
     */
    private fun multiplyMatrices(m1: Array<DoubleArray>, m2: Array<DoubleArray>): Array<DoubleArray> {
        // Computes m1·m2 and copies it back into m1. The product is built in a separate buffer
        // first, so m1 is not read while it is being overwritten. In the row-vector convention,
        // m1's transform applies first.
        val mResult = Array(3) { DoubleArray(0) }
        for (i in 0 until 3) mResult[i] = DoubleArray(3)

        for (i in 0 until 3) {
            for (j in 0 until 3) mResult[i][j] = 0.0
        }
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                for (k in 0 until 3) {
                    mResult[i][j] += m1[i][k] * m2[k][j]
                }
            }

        }
        for (p in 0 until 3) {
            for (q in 0 until 3) {
                m1[p][q] = mResult[p][q]
            }
        }
        return m1
    }

    /**
     * Matches the list of original corners of the document with the corners showing the minimum/maximum X & Y positions.
     * @param corners List of the original corners in the document sorted immediately after computing the structure line.
     * @param minMaxCorners Receives, for each minimum/maximum corner, the nearest original corner.
     * @param minX The left pixels dimension.
     * @param minY The top pixels dimension.
     * @param maxX The right pixels dimension.
     * @param maxY The bottom pixels dimension.
     * @return The corners defined by the minimum/maximum X & Y positions
     */
    private fun matchCorners(
        corners: Array<Point>,
        minMaxCorners: Array<Point>,
        minX: Int,
        minY: Int,
        maxX: Int,
        maxY: Int
    ): Array<Point> {
        // For each box corner, this picks the input corner with the smallest Manhattan distance,
        // and a tie keeps the lower index. One input corner can be picked for two box corners.
        var min = 0f
        var j = 0

        // maxX,minY=0; minX,maxY=1; maxX,maxY=2; minX,minY=3
        val origCorners = arrayOf(Point(), Point(), Point(), Point())
        origCorners[3].x = minX.toDouble()
        origCorners[3].y = minY.toDouble()
        origCorners[2].x = maxX.toDouble()
        origCorners[2].y = maxY.toDouble()
        origCorners[1].x = minX.toDouble()
        origCorners[1].y = maxY.toDouble()
        origCorners[0].x = maxX.toDouble()
        origCorners[0].y = minY.toDouble()

        for (p in 0..3) {
            min = (abs(corners[0].x - origCorners[p].x) + abs(corners[0].y - origCorners[p].y)).toFloat()
            j = 0
            for (k in 1..3) {
                if (min > (abs(corners[k].x - origCorners[p].x) + abs(corners[k].y - origCorners[p].y)).toFloat()) {
                    min = (abs(corners[k].x - origCorners[p].x) + abs(corners[k].y - origCorners[p].y)).toFloat()
                    j = k
                }
            }
            minMaxCorners[p] = corners[j]
        }
        return origCorners
    }

    /**
     * The corners in rc must go around the quadrilateral in order, because each corner is paired
     * with the next.
     */
    fun rectify(img: Mat, rc: CornerSet): Mat {
        // Make a copy of the original matrix
        val imageMat = Mat.zeros(img.size(), img.type())
        img.copyTo(imageMat)

        // Cálculo de la línea medio de la estructura

        // Primero, conseguir los segmentos individuales
        val lines = Array<EdgeSegment>(4){ EdgeSegment() } // Lista de las medias líneas

        // Compute the segment lines (4) and compute their size and orientation
        for (j in 0..3) {
            // The fourth segment wraps back to corner 0, closing the outline.
            lines[j] = EdgeSegment()
            lines[j].start = rc.corners[j]
            lines[j].end = rc.corners[(j+1)%4]
            lines[j].angle = segmentAngle(lines[j])
            lines[j].length = segmentLength(lines[j])
        }

        // Calcular la línea de la estructura
        // Identificar la línea más grande en la lista de candidatos
        var maxSize = lines[0].length
        var maxIndex = 0
        // On equal lengths, the first longest segment wins.
        for (k in 0..3) {
            if (lines[k].length > maxSize) {
                maxSize = lines[k].length
                maxIndex = k
            }
        }

        // Compute the Rotation & Translation

        // 1 - Traslación del punto central de la imagen a 0,0
        // 2 - Rotación de la imagen según el ángulo encontrado
        var matrix1 = arrayOf(
            doubleArrayOf(1.0, 0.0, 0.0),
            doubleArrayOf(0.0, 1.0, 0.0),
            doubleArrayOf(0.0, 0.0, 1.0)
        )

        // Guardar las dimensiones originales (antes de rotar)
        val origW = imageMat.width()
        val origH = imageMat.height()

        // Rotar el bitmap original: para que tenga una orientación acorde con el llamado "structure" line
        val rotatedMat = rotate(imageMat, lines[maxIndex].angle.toDouble())

        // Obtener el bitmap con las nuevas dimensiones (con otros pixels en blanco, especialmente en las esquinas).
        // En el paso siguiente se recorta para que no queden pixels en blanco.
        matrix1 = translationMatrix(matrix1, -origW/2, -origH/2)
        matrix1 = rotationMatrix(matrix1, -lines[maxIndex].angle.toDouble())

        // Paso 3: Traslación de 0,0 al punto central
        // Dimensiones de la imagen rotada
        val w = (Math.abs(origW * matrix1[0][0]) + Math.abs(origH * matrix1[0][1])).toInt()
        val h = (Math.abs(origW * matrix1[0][1]) + Math.abs(origH * matrix1[0][0])).toInt()
        val midPointX = w / 2
        val midPointY = h / 2
        matrix1 = translationMatrix(matrix1, midPointX, midPointY)

        // Encontrar el esquinado real del folio en la imagen rotada
        var originalCorners = arrayOf(Point(), Point(), Point(), Point())
        val fixedCornersMax = arrayOf(Point(), Point(), Point(), Point())
        // The minimums start at the far edge and the maximums at 0, so the first corner always
        // updates both.
        var minX = w - 1
        var minY = h - 1
        var maxX = 0
        var maxY = 0

        for (l in 0..3) {
            val xi1 = Point()
            xi1.x = rc.corners[l].x * matrix1[0][0] + rc.corners[l].y * matrix1[1][0] + matrix1[2][0]
            xi1.y = rc.corners[l].x * matrix1[0][1] + rc.corners[l].y * matrix1[1][1] + matrix1[2][1]

            if (xi1.x > maxX) maxX = xi1.x.toInt()
            if (xi1.x < minX) minX = xi1.x.toInt()

            if (xi1.y > maxY) maxY = xi1.y.toInt()
            if (xi1.y < minY) minY = xi1.y.toInt()
            originalCorners[l] = xi1
        }
        // Clamping keeps the crop rect from starting before 0.
        if (minX < 0) minX=0
        if (minY < 0) minY=0
        if (maxX > rotatedMat.cols()) maxX=rotatedMat.cols()
        if (maxY > rotatedMat.rows()) maxY=rotatedMat.rows()

        // Parámetros para recortar la imagen
        val rect = Rect(minX, minY, maxX-minX, maxY-minY)

        // Matchear las esquinas originales con los índices de las esquinas para el máximo y mínimo.
        originalCorners = matchCorners(originalCorners, fixedCornersMax, minX, minY, maxX, maxY)

        // Compute Homography from software
        val optimizedMat = Mat.zeros(3,3, CvType.CV_64FC1)
        // After matchCorners, originalCorners holds the box corners and fixedCornersMax holds the
        // nearest mapped document corners in the same order. The homography therefore maps the
        // document quad onto the box.
        val myHomography = computeHomography(fixedCornersMax, originalCorners)
        myHomography.convertTo(optimizedMat, optimizedMat.type())
        myHomography.release()

        val bitmapW = w
        val bitmapH = h

        // Apply matrices to original image data

        val rgbMat = Mat.zeros(Size(bitmapW.toDouble(), bitmapH.toDouble()), rotatedMat.type())
        Imgproc.warpPerspective(rotatedMat, rgbMat, optimizedMat, rgbMat.size())

        val rgbMat2 = Mat(rgbMat, rect)
        rgbMat.release()
        imageMat.release()
        optimizedMat.release()
        // The crop is then rotated by minus the angle rounded to a multiple of 90. Angle 100 gives
        // a rotation of -90, and angle 30 gives 0.
        rotatedMat.release()
        // Reorientar el bitmap respecto a la rotación del principio, redondeada a un múltiplo de 90 grados
        val result = rotate(rgbMat2, -roundToMultiple(lines[maxIndex].angle.toDouble(),90))
        rgbMat2.release()
        return result
    }

    /**
     * Produces an image sized to hold the whole rotated source. For example, 100x50 at 90 degrees
     * gives 50x100.
     */
    fun rotate(source: Mat, angle: Double): Mat {
        val imgMatrix = arrayOf(
            doubleArrayOf(1.0, 0.0, 0.0),
            doubleArrayOf(0.0, 1.0, 0.0),
            doubleArrayOf(0.0, 0.0, 1.0))

        val origW = source.cols()
        val origH = source.rows()
        // The vertical offsets here are entered with inverted sign, then negated again when copied
        // into warpmat row 1.
        val outputmatrix = translationMatrix(imgMatrix, -(origW) / 2, (origH) /2)

        rotationMatrix(outputmatrix, angle)

        // Dimensiones de la imagen rotada
        val newW = Math.abs(origW * outputmatrix[0][0]) + Math.abs(origH * outputmatrix[0][1])
        val newH = Math.abs(origH * outputmatrix[0][0]) + Math.abs(origW * outputmatrix[0][1])

        translationMatrix(outputmatrix, (newW/2).toInt(), -(newH/2).toInt())

        val warpmat = Mat.zeros(2,3, CvType.CV_64FC1)
        warpmat.put(0,0, outputmatrix[0][0])
        warpmat.put(0,1, outputmatrix[0][1])
        warpmat.put(0,2, outputmatrix[2][0])

        warpmat.put(1,0, outputmatrix[1][0])
        warpmat.put(1,1, outputmatrix[1][1])
        // The 2x3 warp is the transpose of the row-vector matrix, with the translation taken from
        // row 2.
        warpmat.put(1,2, -outputmatrix[2][1])

        val rgbMat2 = Mat.zeros(Size(newW.toInt().toDouble(), newH.toInt().toDouble()), source.type())
        Imgproc.warpAffine(source, rgbMat2, warpmat, Size(newW.toInt().toDouble(), newH.toInt().toDouble()))
        warpmat.release()
        return rgbMat2
    }

    companion object {
        /**
         * Rounds to the nearest multiple, with halves going up. For example, 45 gives 90, -45
         * gives 0 and 134 gives 90.
         */
        fun roundToMultiple(value: Double, multiple: Int): Double {
            val step = multiple.toDouble()
            val half = step / 2
            return (Math.floor((value + half) / step) * step)
        }
    }
}
