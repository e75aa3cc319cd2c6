/*
 * Wraps one Coil image loader, built once with crossfade and hardware bitmaps allowed and shared
 * by every method, to load images from URLs or files. The suspending calls run a request and
 * return its drawable or bitmap. The other calls enqueue a request and deliver its result to an
 * ImageView or to callbacks through the private target class.
 */
package app.loan3

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import java.io.File

class ImageLoaderHelper(app: Application) {
    private val application = app
    private val imageLoader: ImageLoader = ImageLoader.Builder(application).crossfade(true).allowHardware(true).build()

    suspend fun loadBitmap(url: String): Bitmap? = executeRequest(url)?.toBitmap()

    /**
     * Coil returns an error result instead of throwing on failure; this request sets no error
     * drawable, so a failed load gives null here and in loadBitmap.
     */
    suspend fun executeRequest(url: String): Drawable? = imageLoader.execute(ImageRequest.Builder(application).data(url).build()).drawable

    /**
     * Enqueues without waiting; the file's image replaces the optional placeholder in the view,
     * and a null placeholder shows nothing meanwhile.
     */
    fun loadFileInto(file: File, view: ImageView, drawable: Drawable? = null) {
        imageLoader.enqueue(ImageRequest.Builder(application).data(file).placeholder(drawable).target(view).build())
    }

    fun loadUrlWithCallbacks(
        url: String,
        onSuccess: (Drawable) -> Unit,
        onStart: (Drawable) -> Unit = { _-> },
        onError: (Drawable) -> Unit = { _-> }
    ) {
        val request = ImageRequest.Builder(application)
            .data(url)
            .target(LoadCallbacks(onStart, onError, onSuccess))
            .build()
        imageLoader.enqueue(request)
    }

    fun loadUrlInto(url: String, view: ImageView, drawable: Drawable? = null) {
        imageLoader.enqueue(ImageRequest.Builder(application).data(url).placeholder(drawable).target(view).build())
    }

    // Forwards the request target's success, error and start events to the given callbacks
    private class LoadCallbacks(
        private val onStart: (Drawable) -> Unit,
        private val onError: (Drawable) -> Unit,
        private val onSuccess: (Drawable) -> Unit
    ) : Target {
        /**
         * The start and error events carry the request's placeholder and error drawables, which
         * may be unset; without one that callback is not called.
         */
        override fun onSuccess(result: Drawable) = onSuccess.invoke(result)

        override fun onError(error: Drawable?) { error?.let(onError) }

        override fun onStart(placeholder: Drawable?) { placeholder?.let(onStart) }
    }
}
