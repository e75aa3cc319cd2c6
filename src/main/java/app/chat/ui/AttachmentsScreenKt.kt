package app.chat.ui

import D0.m_2
import J.c
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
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
import app.animation.AnimatedContainer
import app.chat.channel.ChatAttachmentNetworkingInfo
import app.design.ThemeAccessors
import app.forms3.WindowInsetsHelper
import app.ui2.contentCard
import app.ui2.tertiaryButton

/**
 * Full-screen pager over attachments, opened at initialPage. A tap toggles the toolbar and system
 * bars together, and drag progress fades the background.
 */
@Composable
fun AttachmentsScreen(
    attachments: List<ChatMessageAttachmentListing>,
    initialPage: Int,
    networkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    val context = LocalContext.current

    // Modifier.c() is used while the system bars are shown, and plain Modifier while they are
    // hidden.
    var toolbarModifier by remember { mutableStateOf(Modifier.c()) }
    val convertedColor = ThemeAccessors.colors.background
    var showToolbar by remember { mutableStateOf(true) }
    var backgroundAlpha by remember { mutableStateOf(1f) }

    // Keyed on both inputs so the color is recomputed when either changes. Color.b.a() applies
    // only when the toolbar is hidden and the background is fully opaque. At alpha 0.4, the theme
    // background is used at 40%.
    val background by remember(backgroundAlpha, showToolbar) {
        derivedStateOf {
            if (!showToolbar && backgroundAlpha >= 1f) {
                Color.b.a().copy(alpha = backgroundAlpha)
            } else convertedColor.copy(alpha = backgroundAlpha)
        }
    }
    val animatedBackground by animateColorAsState(background, label = "background")
    // The count lambda reads attachments, so the pager follows the current list size.
    val pagerState = rememberPagerState(initialPage = initialPage) { attachments.count() }

    Box(modifier = modifier.background(animatedBackground)) {
        HorizontalPager(
            state = pagerState,
            pageSpacing = 32.dp
        ) { page ->
            var zoomState by remember { mutableStateOf<m_2?>(null) }
            // onUpdate maps progress to alpha: 0.3 gives alpha 0.7 with the toolbar shown, and 0.6
            // gives 0.4 with it hidden. onBack clears the alpha before leaving.
            AnimatedContainer(
                state = zoomState,
                onStateChanged = {
                    if (showToolbar) {
                        // Branches read showToolbar before it flips, so bars and modifier change
                        // to the opposite state.
                        WindowInsetsHelper.hideSystemBars(context)
                        toolbarModifier = Modifier
                    } else {
                        WindowInsetsHelper.showSystemBars(context)
                        WindowInsetsHelper.enableEdgeToEdge(context)
                        toolbarModifier = Modifier.c()
                    }

                    showToolbar = !showToolbar
                },
                onUpdate = {
                    backgroundAlpha = 1f - it

                    showToolbar = it < 0.5f
                    WindowInsetsHelper.showSystemBars(context)
                    WindowInsetsHelper.enableEdgeToEdge(context)
                    toolbarModifier = Modifier.c()
                },
                onBack = {
                    backgroundAlpha = 0f
                    onBack()
                }
            ) {
                attachmentPage(
                    attachments = attachments,
                    page = page,
                    networkingInfo = networkingInfo,
                    borderState = zoomState
                )
            }
        }

        AnimatedVisibility(
            visible = showToolbar,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = toolbarModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                contentCard(
                    enabled = true,
                    background = Color.b.g(),
                    navigationIcon = {
                        tertiaryButton(
                            onClick = { onBack() }
                        )
                    }
                )
            }
        }
    }
}
