/*
 * Renders the pages of a PdfDocument into bitmaps off the main thread and shows them as a vertical
 * lazy list that can be pinch-zoomed between 1x and 3x, panned and double-tapped. The zoom and
 * offset states are shared by three parties: the gesture handlers write them, the graphics layer
 * scales and moves the whole list with them, and a nested scroll connection reads them. While
 * zoomed, that connection turns scrolls and flings at either end of the list into vertical
 * panning. Zoom changes reach the caller through zoomed after a 100 ms delay.
 */
package app.preview

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.theme.PageBackground
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.ralmetia.pdf.PdfDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sqrt

/**
 * Shows pdf.height items, one per page, and calls zoomed with true when the zoom ends above 1 and
 * false when it is back at 1.
 */
@Composable
internal fun PdfPageView(
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState(),
    pdf: PdfDocument,
    zoomed: (Boolean) -> Unit
) {

    val context = LocalContext.current
    val imageLoader = context.imageLoader

    // Page render jobs run in this scope and each is cancelled on its own when its item leaves
    // composition; the delayed zoom reports use the second scope.
    val imageLoadingScope = rememberCoroutineScope()
    val scope = rememberCoroutineScope()
    // Stays within 1..3; every path that sets it back to 1 also sets offset to zero.
    var zoom by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
    ) {
        val cellWidth = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
        val horizontalInset = with(LocalDensity.current) { 32.dp.toPx() }.toInt()
        val verticalInset = with(LocalDensity.current) { 8.dp.toPx() }.toInt()
        // Pages use the √2 height-to-width ratio, so a width of 1080 px gives 1527 px, and that is
        // also the rendered bitmap size.
        val cellHeight = remember(cellWidth) { (cellWidth * sqrt(2f)).toInt() }
        val viewportHeight = with(LocalDensity.current) { maxHeight.toPx() }.toInt()

        // Horizontal pan range is the width less 32 dp, so 1080 px at density 2.625 gives 1080 -
        // 84 = 996.
        val maxOffsetWidth = remember(cellWidth, horizontalInset) { cellWidth - horizontalInset }
        val pageOffsetHeight = remember(cellHeight, verticalInset) { cellHeight - verticalInset }
        // A single page can only be panned within itself, several pages within the viewport
        val maxOffsetHeight = remember(pdf, viewportHeight, pageOffsetHeight) {
            // With several pages the list itself covers the viewport, so the viewport height sets
            // the vertical pan range.
            if (pdf.height == 1) pageOffsetHeight else viewportHeight
        }

        // Rebuilt only when the pan range changes; zoom, offset and scrollState are read live on
        // each call.
        val connection = remember(maxOffsetHeight) {
            object : NestedScrollConnection {
                /**
                 * While zoomed and the list is at the end it is being pushed toward, the leftover
                 * scroll is claimed in full so no parent receives it; at zoom 1 this does nothing.
                 */
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    when {
                        zoom == 1f -> Unit

                        available.y >= 0f && !scrollState.canScrollBackward ||
                            available.y <= 0f && !scrollState.canScrollForward -> {
                            return Offset(available.x, available.y)
                        }

                        else -> Unit
                    }

                    return super.onPostScroll(consumed, available, source)
                }

                /**
                 * Runs before the list scrolls: at an end of the list while zoomed, the drag pans
                 * the page instead and is consumed, so the list does not move. Elsewhere the list
                 * scrolls normally even when zoomed.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    when {
                        zoom == 1f -> Unit

                        available.y >= 0f && !scrollState.canScrollBackward ||
                            available.y <= 0f && !scrollState.canScrollForward -> {
                            offset = Offset(
                                x = offset.x,
                                y = clamp(offset.y, available.y, zoom, maxOffsetHeight.toFloat())
                            )
                            return Offset(available.x, available.y)
                        }

                        else -> Unit
                    }

                    return super.onPreScroll(available, source)
                }

                /**
                 * The velocity in pixels per second is passed to clamp as one delta, so most
                 * flings push the offset straight to its limit, e.g. 2000 px/s at zoom 2 gives a
                 * 4000 px step.
                 */
                override suspend fun onPreFling(available: Velocity): Velocity {
                    when {
                        zoom == 1f -> Unit

                        available.y > 0f && !scrollState.canScrollBackward ||
                            available.y < 0f && !scrollState.canScrollForward -> {
                            offset = Offset(
                                x = offset.x,
                                y = clamp(offset.y, available.y, zoom, maxOffsetHeight.toFloat())
                            )
                            return Velocity(available.x, available.y)
                        }

                        else -> Unit
                    }

                    return super.onPreFling(available)
                }

                /**
                 * Claims any velocity left over at an end of the list while zoomed, so it is not
                 * passed on.
                 */
                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity
                ): Velocity {
                    when {
                        zoom == 1f -> Unit

                        available.y > 0f && !scrollState.canScrollBackward ||
                            available.y < 0f && !scrollState.canScrollForward -> {
                            return Velocity(available.x, available.y)
                        }

                        else -> Unit
                    }

                    return super.onPostFling(consumed, available)
                }
            }
        }

        // Serves both as the horizontal content padding and as the gap between pages.
        val cellPadding = 16.dp

        LazyColumn(
            modifier = Modifier
                .nestedScroll(connection)
                .graphicsLayer {
                    // The layer scales the whole list around its centre, which is why clamp allows
                    // half of the overhang on each side.
                    scaleX = zoom
                    scaleY = zoom
                    translationX = offset.x
                    translationY = offset.y
                }
                .pointerInput(maxOffsetHeight, maxOffsetWidth) {
                    // The zoom is written only when the clamped value changes, so pinches held at
                    // 1 or 3 launch no reports.
                    detectTransformGestures { _, pan, zoomChange, _ ->
                        if (zoom != (zoom * zoomChange).coerceIn(1f, 3f)) {
                            zoom = (zoom * zoomChange).coerceIn(1f, 3f)
                            // Report the zoom state after a short delay
                            scope.launch {
                                // Each change launches its own report, and each reads zoom when it
                                // runs, so a burst of changes sends several calls with the latest
                                // value.
                                delay(100)
                                zoomed(zoom != 1f)
                            }
                        }
                        // Horizontal panning is always allowed; vertical panning only at an end of
                        // the list. Otherwise a zero delta still re-clamps y into the range, which
                        // can shrink when the zoom drops.
                        if (zoom > 1f) {
                            offset = Offset(
                                x = clamp(offset.x, pan.x, zoom, maxOffsetWidth.toFloat()),
                                y = if (pan.y > 0f && !scrollState.canScrollBackward ||
                                    pan.y < 0f && !scrollState.canScrollForward
                                ) {
                                    clamp(offset.y, pan.y, zoom, maxOffsetHeight.toFloat())
                                } else {
                                    clamp(offset.y, 0f, zoom, maxOffsetHeight.toFloat())
                                }
                            )
                        } else {
                            // Leaving zoom keeps the list unshifted at scale 1.
                            offset = Offset.Zero
                        }
                    }
                }
                .pointerInput(maxOffsetHeight, maxOffsetWidth) {
                    detectTapGestures(
                        onDoubleTap = { tap ->
                            if (zoom > 1f) {
                                zoom = 1f
                                offset = Offset.Zero
                            } else {
                                // The tap position is fed to clamp as a delta scaled by 3. With a
                                // range of 996 the limit is (2988 - 996) / 2 = 996, so a tap at x
                                // 500 gives 1500, clamped to 996. Tap coordinates are not
                                // negative, so the offset only moves toward positive values.
                                zoom = 3f
                                offset = Offset(
                                    x = clamp(offset.x, tap.x, zoom, maxOffsetWidth.toFloat()),
                                    y = clamp(offset.y, tap.y, zoom, maxOffsetHeight.toFloat())
                                )
                            }
                            scope.launch {
                                delay(100)
                                zoomed(zoom != 1f)
                            }
                        }
                    )
                },
            state = scrollState,
            contentPadding = PaddingValues(horizontal = cellPadding, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(cellPadding)
        ) {
            // The key is built from the document's string form and the index, the same text as the
            // cache key below.
            items(
                count = pdf.height,
                key = { item -> "$pdf-$item" }
            ) { item ->

                val cacheKey = MemoryCache.Key("$pdf-$item")
                // Starts from the memory cache, so a page already held there skips rendering and
                // shows at once.
                var bitmap by remember {
                    mutableStateOf(imageLoader.memoryCache?.get(cacheKey)?.bitmap)
                }

                if (bitmap == null) {
                    // Keyed on pdf and item; leaving composition cancels the job, and writing
                    // bitmap from the IO thread triggers recomposition into the image branch.
                    DisposableEffect(pdf, item) {
                        val job = imageLoadingScope.launch(Dispatchers.IO) {
                            // The bitmap is cellWidth by cellHeight, the same ratio as the
                            // placeholder and image boxes.
                            pdf.withPage(item) { page ->
                                bitmap = Bitmap.createBitmap(
                                    cellWidth,
                                    cellHeight,
                                    Bitmap.Config.ARGB_8888
                                ).also { bitmap ->
                                    page.renderTo(bitmap)
                                }
                            }
                        }

                        onDispose { job.cancel() }
                    }

                    // The placeholder has the page's aspect ratio, so list positions do not jump
                    // when the image replaces it.
                    Box(
                        modifier = Modifier
                            .background(PageBackground)
                            .aspectRatio(1f / sqrt(2f))
                            .fillMaxWidth()
                    )
                } else {
                    // Uses the same key as the lookup above, so the cache entry it is tied to is
                    // the one read on the next composition of this item.
                    val request = ImageRequest.Builder(context)
                        .memoryCacheKey(cacheKey)
                        .data(bitmap)
                        .build()
                    Image(
                        modifier = Modifier
                            .background(PageBackground)
                            .aspectRatio(1f / sqrt(2f))
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                        painter = rememberAsyncImagePainter(request),
                        contentDescription = "Page ${item + 1} of ${pdf.height}",
                    )
                }
            }
        }
    }
}

// Moves the offset by the delta scaled with the zoom, limited to the half of the overhang
// that the zoomed content of the given size has.
private fun clamp(offset: Float, delta: Float, zoom: Float, size: Float): Float {
    // The overhang is size * zoom - size, split evenly on both sides. With size 996 and zoom 2 the
    // limit is 498, and an offset of 400 plus a delta of 50 gives 50 * 2 + 400 = 500, clamped to
    // 498.
    val limit = (size * zoom - size) / 2
    return (delta * zoom + offset).coerceIn(-limit, limit)
}
