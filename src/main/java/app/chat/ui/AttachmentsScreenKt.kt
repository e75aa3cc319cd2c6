/*
 * Full-screen attachment viewer. A horizontal pager shows one image per Uri, and each page sits in
 * a gesture container whose callbacks drive state held in AttachmentsScreen. A tap toggles the
 * toolbar and the system bars together. A vertical drag fades the background as it goes and can
 * close the screen through onBack. showToolbar, backgroundAlpha and toolbarModifier are held once
 * for the whole screen, so gestures on any page act on the same toolbar and background. The
 * toolbar is drawn in the same Box after the pager, so it overlays the images instead of pushing
 * them down.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import app.animation.asyncImage
import kotlin.math.abs
import kotlin.math.min
import okhttp3.Headers.Companion.toHeaders
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.design.ThemeAccessors
import androidx.compose.ui.geometry.Size
import app.forms3.enableEdgeToEdge
import app.forms3.hideSystemBars
import app.forms3.showSystemBars
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentsScreen(
    attachments: List<Uri>,
    initialPage: Int,
    networkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    // Captured here because hideSystemBars, showSystemBars and enableEdgeToEdge are called later
    // from gesture callbacks, outside composition.
    val context = LocalContext.current

    // Modifier.statusBarsPadding() is used while the system bars are shown, and plain Modifier while they are
    // hidden.
    var toolbarModifier by remember { mutableStateOf(Modifier.statusBarsPadding()) }
    // Theme background, used whenever the black backdrop does not apply; only its alpha is
    // replaced.
    val convertedColor = ThemeAccessors.colors.background
    // Starts visible; a tap flips it, and a drag keeps it true only while progress is below 0.5.
    var showToolbar by remember { mutableStateOf(true) }
    // 1 is opaque; a drag sets it to 1 minus progress, so a quarter-height drag gives 0.75, and a
    // dismissal sets it to 0 before calling onBack.
    var backgroundAlpha by remember { mutableStateOf(1f) }

    // Keyed on both inputs so the color is recomputed when either changes. Black applies
    // only when the toolbar is hidden and the background is fully opaque. At alpha 0.4, the theme
    // background is used at 40%.
    val background by remember(backgroundAlpha, showToolbar) {
        derivedStateOf {
            if (!showToolbar && backgroundAlpha >= 1f) {
                Color.Black.copy(alpha = backgroundAlpha)
            } else convertedColor.copy(alpha = backgroundAlpha)
        }
    }
    // Animates between the derived colors, so toggling the toolbar fades between black and the
    // theme background instead of jumping.
    val animatedBackground by animateColorAsState(background, label = "background")
    // The count lambda reads attachments.count(), so the pager follows the list size; initialPage
    // picks the attachment shown first.
    val pagerState = rememberPagerState(initialPage = initialPage) { attachments.count() }

    Box(modifier = modifier.background(animatedBackground)) {
        HorizontalPager(
            state = pagerState,
            pageSpacing = 32.dp
        ) { page ->
            var zoomState by remember { mutableStateOf<Size?>(null) }
            // onStateChanged reads showToolbar before flipping it. Hiding the toolbar also hides
            // the system bars and drops the status bar padding. During a drag, onUpdate maps
            // progress p to alpha 1 - p and keeps the toolbar only while p < 0.5. For example, p =
            // 0.6 gives alpha 0.4 and hides the toolbar, while the system bars stay shown with
            // padding.
            AttachmentZoomContainer(
                state = zoomState,
                onStateChanged = {
                    if (showToolbar) {
                        context.hideSystemBars()
                        toolbarModifier = Modifier
                    } else {
                        // Edge-to-edge is applied again after the bars come back, and the padding
                        // returns so the toolbar clears the status bar.
                        context.showSystemBars()
                        context.enableEdgeToEdge()
                        toolbarModifier = Modifier.statusBarsPadding()
                    }

                    showToolbar = !showToolbar
                },
                onUpdate = {
                    backgroundAlpha = 1f - it

                    showToolbar = it < 0.5f
                    context.showSystemBars()
                    context.enableEdgeToEdge()
                    toolbarModifier = Modifier.statusBarsPadding()
                },
                onBack = {
                    backgroundAlpha = 0f
                    onBack()
                }
            ) {
                // Each page remembers its own zoomState inside the page lambda and passes it to
                // both the container and the image.
                attachmentPage(
                    attachments = attachments,
                    page = page,
                    networkingInfo = networkingInfo,
                    borderState = zoomState
                )
            }
        }

        // Fades rather than slides; because it sits after the pager in the Box, it draws on top of
        // the images.
        AnimatedVisibility(
            visible = showToolbar,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // toolbarModifier adds status bar padding only while the bars are shown, so the status
            // bar does not cover the app bar.
            Column(
                modifier = toolbarModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The transparent container lets the animated background and image show through.
                // The navigation button calls onBack without first setting backgroundAlpha to 0,
                // as the drag dismissal does.
                SnuiTopAppBar(
                    containerColor = Color.Transparent,
                    navigationIcon = { _ ->
                        tertiaryButton(
                            onClick = { onBack() }
                        )
                    }
                )
            }
        }
    }
}

/**
 * Holds one page of the attachment viewer: a tap calls [onStateChanged] (toolbar and system bars
 * toggle), a vertical drag reports its progress (0 at rest, 1 at a full screen height) to
 * [onUpdate], and a drag released past a third of the height calls [onBack]; a shorter one springs
 * back to 0. [state] takes the page's measured size.
 */
@Composable
private fun AttachmentZoomContainer(
    state: Size?,
    onStateChanged: () -> Unit,
    onUpdate: (Float) -> Unit,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Signed vertical drag in pixels, so dragging up and dragging down both count through abs. It
    // is applied as translationY, so the page follows the finger.
    var dragOffset by remember { mutableStateOf(0f) }
    // Seeded from state when it is given, then replaced by the measured height from onSizeChanged;
    // while it is 0, no progress is reported.
    var height by remember { mutableStateOf(state?.height ?: 0f) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { height = it.height.toFloat() }
            .graphicsLayer { translationY = dragOffset }
            .pointerInput(Unit) { detectTapGestures(onTap = { onStateChanged() }) }
            .pointerInput(Unit) {
                // Taps and drags use separate pointerInput blocks keyed on Unit, so each detector
                // is installed once and is not restarted on recomposition.
                detectVerticalDragGestures(
                    onDragEnd = {
                        val progress = if (height > 0f) abs(dragOffset) / height else 0f
                        if (progress > 1f / 3f) {
                            // With a height of 900 px, a release at 310 px gives progress about
                            // 0.34, which is above one third, so the page is dismissed; at 290 px
                            // it is about 0.32 and springs back.
                            onBack()
                        } else {
                            // Resetting the offset snaps the page back without animation, and
                            // onUpdate(0f) restores a fully opaque background.
                            dragOffset = 0f
                            onUpdate(0f)
                        }
                    },
                    onDragCancel = {
                        dragOffset = 0f
                        onUpdate(0f)
                    },
                ) { _, dragAmount ->
                    dragOffset += dragAmount
                    // Capped at 1, so a drag longer than the height still reports 1; an offset of
                    // -450 with a height of 900 reports 0.5.
                    if (height > 0f) onUpdate(min(1f, abs(dragOffset) / height))
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** Page [page] of [attachments], fitted to the screen, loaded with the chat's request headers. */
@Composable
private fun attachmentPage(
    attachments: List<Uri>,
    page: Int,
    networkingInfo: ChatAttachmentNetworkingInfo,
    borderState: Size?,
) {
    // A page index outside the list draws nothing instead of throwing.
    val uri = attachments.getOrNull(page) ?: return
    // The chat's header map is converted to OkHttp Headers so the image request carries it.
    // ContentScale.Fit keeps the whole image visible at its aspect ratio. borderState chooses
    // fillMaxSize when it is non-null and fillMaxWidth otherwise.
    asyncImage(
        dataUrl = uri.toString(),
        modifier = if (borderState != null) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
        headers = networkingInfo.headers.toHeaders(),
        contentScale = ContentScale.Fit,
    )
}
