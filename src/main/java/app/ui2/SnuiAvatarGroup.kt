/*
 * Draws one circular avatar, or packs several into a single circle of the requested size. With no
 * states it shows an empty avatar, and with one it shows that avatar at full size; both cases pass
 * the click and text style straight through. With two or more it draws a clipped surfaceBright
 * circle holding up to three avatars at 45% of the size, placed top-left, bottom-centre and
 * top-right, with paddings that depend on the count.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import app.design.surfaceBright

@Composable
fun AvatarGroup(
    modifier: Modifier = Modifier,
    snuiAvatarStates: List<AvatarState>,
    onClick: (() -> Unit)? = null,
    avatarSize: SnuiAvatarSize,
    textStyle: TextStyle? = null
) {
    when (snuiAvatarStates.size) {
        0 -> {
            AvatarFromProvider(
                avatarStateProvider = { AvatarState.empty() },
                sizeProvider = { avatarSize.size },
                modifier = modifier,
                onClick = onClick,
                textStyle = textStyle
            )
        }

        1 -> {
            AvatarFromProvider(
                avatarStateProvider = { snuiAvatarStates[0] },
                sizeProvider = { avatarSize.size },
                modifier = modifier,
                onClick = onClick,
                textStyle = textStyle
            )
        }

        else -> {
            val count = snuiAvatarStates.size
            val borderToImageRatio = if (count == 2) 0.125f else 0.075f
            // At Medium (64dp) each inner avatar is 64 × 0.45 = 28.8dp.
            val innerAvatarSize = avatarSize.size * 0.45f
            val backgroundColor = surfaceBright
            // Two avatars are centred vertically; with more, the bottom row needs room
            val topPadding = if (count == 2) (avatarSize.size - innerAvatarSize) / 2 else avatarSize.size * 0.225f
            // For two at 64dp, (64 − 28.8) / 2 = 17.6dp goes above and below and 8dp at each side,
            // which leaves 48dp of width for 57.6dp of avatars, so the pair overlaps by 9.6dp; for
            // three or more the padding is 14.4dp top, 6.4dp bottom and 4.8dp at the sides.
            val bottomPadding = if (count == 2) topPadding else avatarSize.size * 0.1f
            val horizontalPadding = avatarSize.size * borderToImageRatio

            // The group's click is attached to this Box, and the inner avatars below receive no
            // onClick.
            Box(
                modifier = modifier
                    .size(avatarSize.size)
                    .clip(CircleShape)
                    .background(backgroundColor)
                    .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = bottomPadding)
                    .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
                contentAlignment = Alignment.TopStart
            ) {
                // The first state always fills the top-left slot, whatever the count.
                AvatarFromProvider(
                    avatarStateProvider = { snuiAvatarStates[0] },
                    sizeProvider = { innerAvatarSize },
                    modifier = Modifier.align(Alignment.TopStart).avatarBorder(backgroundColor),
                    textStyle = textStyle
                )
                // With exactly two, the bottom slot stays empty and the second avatar goes
                // top-right instead.
                if (count > 2) {
                    AvatarFromProvider(
                        avatarStateProvider = { snuiAvatarStates[1] },
                        sizeProvider = { innerAvatarSize },
                        modifier = Modifier.align(Alignment.BottomCenter).avatarBorder(backgroundColor),
                        textStyle = textStyle
                    )
                }
                // Beyond three avatars the last slot shows a "+N" counter for the hidden ones
                val finalAvatarState = when (count) {
                    // For two or three states the top-right slot holds the last real avatar;
                    // otherwise it shows a counter of all but the first two, so five states show
                    // avatars 0 and 1 and a count of 3.
                    2 -> snuiAvatarStates[1]
                    3 -> snuiAvatarStates[2]
                    else -> AvatarState(additionalCount = "+", avatarCount = (count - 2).toString())
                }
                AvatarFromProvider(
                    avatarStateProvider = { finalAvatarState },
                    sizeProvider = { innerAvatarSize },
                    modifier = Modifier.align(Alignment.TopEnd).avatarBorder(backgroundColor),
                    textStyle = textStyle
                )
            }
        }
    }
}
