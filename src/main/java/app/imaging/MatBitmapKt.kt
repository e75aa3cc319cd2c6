/*
 * Converts an OpenCV Mat into an Android Bitmap of the same width and height, either directly or
 * wrapped in an RxJava Single that reports conversion errors through onError.
 */
package app.imaging

import app.logging.AppLogger
import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.opencv.android.Utils
import org.opencv.core.Mat

fun Mat.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(this.cols(), this.rows(), Bitmap.Config.RGB_565)
    AppLogger.log("CONVERTING TO BITMAP ON THREAD: ${Thread.currentThread().name}")
    Utils.matToBitmap(this, bitmap)
    return bitmap
}

fun Mat.toBitmapSingle(): Single<Bitmap> = Single.create { subscriber: SingleEmitter<Bitmap> ->
    try {
        subscriber.onSuccess(toBitmap())
    } catch (e: Throwable) {
        e.printStackTrace()
        subscriber.onError(e)
    }
}
