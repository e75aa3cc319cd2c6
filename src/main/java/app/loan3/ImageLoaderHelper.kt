package app.loan3

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.request.h_2
import app.imageloader.c_2
import Q2.e_2
import java.io.File

class ImageLoaderHelper(app: Application) {
    private val application = app
    private val imageLoader: e_2 = e_2.a_2(application).e(true).b(true).c()

    /**
     * Null when the request yields no drawable; otherwise toBitmap converts the drawable at its
     * intrinsic size.
     */
    suspend fun loadBitmap(url: String): Bitmap? = executeRequest(url)?.toBitmap()

    suspend fun executeRequest(url: String): Drawable? = imageLoader.b(h_2.a_2(application).c(url).b()).a()

    fun loadFileInto(file: File, view: ImageView, drawable: Drawable? = null) {
        imageLoader.c(h_2.a_2(application).c(file).h(drawable).q(view).b())
    }

    /**
     * Only onSuccess is required; onStart and onError default to doing nothing.
     */
    fun loadUrlWithCallbacks(
        url: String,
        onSuccess: (Drawable) -> Unit,
        onStart: (Drawable) -> Unit = { _-> },
        onError: (Drawable) -> Unit = { _-> }
    ) {
        val request = h_2.a_2(application)
            .c(url)
            .r(LoadCallbacks(onStart, onError, onSuccess))
            .b()
        imageLoader.c(request)
    }

    fun loadUrlInto(url: String, view: ImageView, drawable: Drawable? = null) {
        imageLoader.c(h_2.a_2(application).c(url).h(drawable).q(view).b())
    }

    // Forwards the request target's success, error and start events to the given callbacks
    private class LoadCallbacks(
        private val onStart: (Drawable) -> Unit,
        private val onError: (Drawable) -> Unit,
        private val onSuccess: (Drawable) -> Unit
    ) : c_2 {
        /**
         * The overrides map by method, not by declaration order: a goes to onSuccess, c to
         * onError, d to onStart.
         */
        override fun a(drawable: Drawable) = onSuccess.invoke(drawable)

        override fun c(drawable: Drawable) = onError.invoke(drawable)

        override fun d(drawable: Drawable) = onStart.invoke(drawable)
    }
}
