/*
 * Two composables draw remote images with Coil. loadImage just hands a remembered async painter
 * for the URL to Image. asyncImage builds a request keyed on dataUrl and keeps loading and failed
 * flags in remembered state. AsyncImage's callbacks update those flags before calling the caller's
 * callbacks. On recomposition the flags choose what is drawn: an error view after a failure, or a
 * skeleton while loading when there is no placeholder image.
 */
package app.animation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import app.design.IconType
import app.design.ThemeAccessors
import app.forms3.skeletonShimmer as skeletonPlaceholder
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

// Loads an image from [url] using coil and shows it with [Image].
@Composable
fun loadImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // Only the URL string is passed, so this path has no custom headers or hardware setting.
    val painter = rememberAsyncImagePainter(url)
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

// Shows the image at [dataUrl] with Coil's AsyncImage, using the app's ImageLoader.
//
// Presentation policy:
//   - When a non-blank [placeholderUrl] is given, that image is used as the
//     placeholder; otherwise a skeleton is drawn while the image loads.
//   - On failure, [errorPlaceholder] is shown, or a primary-coloured box
//     with a Picture icon when it is null.
//   - On success, [onSuccess] also receives the loaded drawable as a Bitmap.
//
@Composable
fun asyncImage(
    dataUrl: String,
    modifier: Modifier = Modifier,
    headers: Headers = headersOf(),
    placeholderUrl: String? = null,
    errorPlaceholder: (@Composable () -> Unit)? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    allowHardware: Boolean = true,
    onLoading: ((Painter?) -> Unit)? = null,
    onFailure: ((Painter?) -> Unit)? = null,
    onSuccess: ((Painter, Bitmap?) -> Unit)? = null,
) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // Both flags are keyed on dataUrl, so a new URL resets them to loading = true and failed =
    // false, while changes to other parameters keep them.
    val (loading, setLoading) = remember(dataUrl) { mutableStateOf(true) }
    val (failed, setFailed) = remember(dataUrl) { mutableStateOf(false) }
    // The request is rebuilt only when dataUrl changes, so a new headers or allowHardware value
    // alone keeps the earlier request.
    val request = remember(dataUrl) {
        ImageRequest.Builder(context)
            .data(dataUrl)
            .allowHardware(allowHardware)
            .headers(headers)
            .build()
    }
    // A placeholder painter exists only when placeholderUrl has non-whitespace text; null, "" or "
    // " give null, which turns on the skeleton below. It is sent with the same headers as the main
    // image.
    val placeholderPainter = if (!placeholderUrl.isNullOrBlank()) {
        rememberAsyncImagePainter(ImageRequest.Builder(context).data(placeholderUrl).headers(headers).build())
    } else {
        null
    }
    // Once failed is true, AsyncImage is no longer composed and no callback can clear the flag, so
    // the error view stays until dataUrl changes.
    if (failed) {
        if (errorPlaceholder == null) {
            Box(
                modifier = modifier.background(ThemeAccessors.colors.primary),
                contentAlignment = Alignment.Center,
            ) {
                EnumIconWithLabel(IconType.Picture)
            }
        } else {
            errorPlaceholder()
        }
        return
    }
    // The skeleton is applied only without a placeholder painter; the else branch leaves the
    // modifier effectively unchanged.
    val skeletonModifier = if (placeholderPainter == null) {
        modifier.then(Modifier.skeletonPlaceholder(loading))
    } else {
        modifier.then(Modifier)
    }
    // Each success converts the loaded drawable to a Bitmap before onSuccess is called.
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = skeletonModifier,
        placeholder = placeholderPainter,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
        onLoading = { state ->
            setLoading(true)
            setFailed(false)
            onLoading?.invoke(state.painter)
        },
        onSuccess = { state ->
            setLoading(false)
            setFailed(false)
            onSuccess?.invoke(state.painter, state.result.drawable.toBitmap())
        },
        onError = { state ->
            setLoading(false)
            setFailed(true)
            onFailure?.invoke(state.painter)
        },
    )
}
