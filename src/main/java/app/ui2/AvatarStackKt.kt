/*
 * Draws up to three overlapping avatars side by side, all sized from the first state. Each avatar
 * after the first widens the stack by its unoverlapped share. The first avatar sits on one edge
 * and the others at the centre and the opposite edge, mirrored when reversed. Longer lists end in
 * a counter avatar.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.min
import app.design.white

@Composable
fun AvatarStack(avatarStates: List<AvatarState>,
    reversed: Boolean = false,
    overlap: Double = 0.4,
    borderColor: Color = white
 ) {
    if (avatarStates.isEmpty()) {
        return
    }

    val avatarSize = avatarStates[0].avatarSize
    val size = avatarSize.size

    // Counts avatars after the first, capped at two: with five states and overlap 0.4 the width is
    // size × (1 + 2 × 0.6) = 2.2 sizes.
    val maxAvatars = min(avatarStates.size - 1, 2)

    // Each further avatar adds the part of its size that is not overlapped.
    Box(modifier = Modifier.width(size * (1 + maxAvatars * (1 - overlap)).toFloat())
    ) {
        // Box draws later children on top, so each following avatar covers part of the one before
        // it.
        SnuiAvatar(
            snuiAvatarState = avatarStates[0],
            modifier = Modifier
                .align(if (reversed) Alignment.CenterEnd else Alignment.CenterStart)
                .avatarBorder(borderColor)
        )
        if (avatarStates.size > 1) {
            SnuiAvatar(
                snuiAvatarState = avatarStates[1],
                modifier = Modifier
                    .align(
                        if (avatarStates.size == 2) {
                            // With exactly two avatars the second takes the far edge; with more it
                            // moves to the centre so the third can take that edge.
                            if (reversed) Alignment.CenterStart else Alignment.CenterEnd
                        } else {
                            Alignment.Center
                        }
                    )
                    .avatarBorder(borderColor)
            )
        }
        if (avatarStates.size == 3) {
            SnuiAvatar(
                snuiAvatarState = avatarStates[2],
                modifier = Modifier
                    .align(if (reversed) Alignment.CenterStart else Alignment.CenterEnd)
                    .avatarBorder(borderColor)
            )
        } else if (avatarStates.size > 3) {
            // Two real avatars stay visible, so the counter stands for the rest: five states show
            // "+" and "3".
            SnuiAvatar(
                snuiAvatarState = AvatarState(
                    contentDescription = (avatarStates.size - 2).toString(),
                    firstName = "+",
                    lastName = (avatarStates.size - 2).toString(),
                    avatarSize = avatarSize
                ),
                modifier = Modifier
                    .align(if (reversed) Alignment.CenterStart else Alignment.CenterEnd)
                    .avatarBorder(borderColor)
            )
        }
    }
}
