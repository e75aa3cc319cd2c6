/*
 * Draws a circular avatar: a loaded image when the state has a usable URL, otherwise the initials
 * of the first and last name, with an optional three-dot strip along the bottom.
 * AvatarFromProvider reads its state and size through lambdas and follows size changes by scaling
 * its layer. SnuiAvatar feeds it a size and text style from the state's avatarSize.
 * ClickableAvatar draws the same content at one fixed size. avatarTypography picks a text style
 * from the size when none is given, and avatarBorder adds a circular outline.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.loadImage
import app.R.drawable as DrawableIds
import app.design.SNTypography
import app.design.ThemeAccessors
import app.forms3.debouncedClickable
import app.forms3.isDarkColor
import app.forms3.skeletonShimmer as skeletonPlaceholder

@Composable
fun AvatarFromProvider(
    stateProvider: Function0<AvatarState>,
    avatarSize: Function0<Dp>,
    modifier: Modifier = Modifier,
    onClick: Function0<Unit>? = null,
    textStyle: TextStyle? = null
) {
    // The theme colours are read once here, and the background fills both the circle and, when
    // there is no image, the three-dot strip.
    val colorScheme =
        ThemeAccessors.localColorScheme
    val bgColor = colorScheme.background
    val textColor = colorScheme.text
    // The remember has no keys, so this holds the size from the first composition and keeps it as
    // the layout size for the life of this call site.
    val standardSize = remember { avatarSize() }
    val boxModifier = modifier
        .size(standardSize)
        // Layout keeps the first size; later size changes are applied by scaling and shifting the layer
        .graphicsLayer {
            // For example, a first size of 40dp that later becomes 48dp gives a shift of 4dp in
            // pixels and a scale of 1.2 on each axis. Only the horizontal axis is shifted.
            val translate = (avatarSize().toPx() - standardSize.toPx()) / 2f
            this.translationX = translate
            this.scaleX = avatarSize().value / standardSize.value
            this.scaleY = avatarSize().value / standardSize.value
        }
        .clip(CircleShape)
        .background(bgColor)
    // Clicks are enabled only when onClick is non-null. The lambda still null-checks because it
    // captures the nullable parameter.
    val clickableModifier = boxModifier.debouncedClickable(enabled = onClick != null) { onClick?.invoke() }
    // The loading flag is read during composition, so a change in loading recomposes this avatar.
    val shimmerModifier = clickableModifier.skeletonPlaceholder(stateProvider().loading)


    val url = stateProvider().url ?: ""
    // A null URL becomes an empty string and counts as blank. A URL containing the silhouette
    // image path is treated as no image, so initials are shown instead.
    val hasImage = !url.isBlank() && !url.contains("images/profile_sihlouette.png")

    Box(
        modifier = shimmerModifier
    ) {
        if (hasImage) {
            loadImage(
                url,
                Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .align(Alignment.Center),
                stateProvider().contentDescription,
            )
        } else {
            Text(
                // AvatarStack's overflow tile passes "+" and the hidden count, which shows whole.
                text = if (stateProvider().firstName == "+") "+${stateProvider().lastName}"
                    else "${stateProvider().firstName.firstOrNull() ?: ""}${stateProvider().lastName.firstOrNull() ?: ""}",
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                style = textStyle ?: avatarTypography(standardSize, ThemeAccessors.localExtras)
            )
        }
        if (stateProvider().showThreeDot) {
            // Over an image the strip is primary at half alpha, so the picture shows through.
            // Without an image the strip uses the plain background colour.
            val tempBgColor = if (hasImage) ThemeAccessors.localColorScheme.primary.copy(alpha = 0.5f) else bgColor
            val tint = if (hasImage) {
                // The tint is white when isDarkColor reports the strip colour as dark, otherwise
                // primary. Without an image it uses the text colour.
                if (isDarkColor(tempBgColor)) ThemeAccessors.localColorScheme.white else ThemeAccessors.localColorScheme.primary
            } else {
                textColor
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .align(Alignment.BottomCenter)
                    .background(tempBgColor)
            ){
                Icon(
                    imageVector = ImageVector.vectorResource(id = DrawableIds.threeDotIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center),
                    tint = tint
                )
            }
        }
    }
}

@Composable
fun SnuiAvatar(
    modifier: Modifier = Modifier,
    snuiAvatarState: AvatarState,
    onClick: Function0<Unit>? = null,
) {
    // A style is always passed here, so AvatarFromProvider never falls back to avatarTypography
    // for this avatar.
    val textStyle = snuiAvatarState.avatarSize.textStyle(ThemeAccessors.localExtras)
    // Both lambdas read the same state object on every call, so the size only changes when a new
    // state is passed in and this recomposes.
    AvatarFromProvider(
        modifier = modifier,
        stateProvider = { snuiAvatarState },
        avatarSize = { snuiAvatarState.avatarSize.size },
        onClick = onClick,
        textStyle = textStyle
    )
}

@Composable
fun ClickableAvatar(
    modifier: Modifier = Modifier,
    snuiAvatarState: AvatarState,
    onClick: Function0<Unit>? = null,
    size: Dp,
    textStyle: TextStyle? = null
) {
    val colorScheme = ThemeAccessors.localColorScheme
    val bgColor = colorScheme.background
    val textColor = colorScheme.text
    // Unlike AvatarFromProvider, this uses the given size directly with no layer scaling and a
    // plain clickable instead of the debounced one. Its text shows only initials, with no "+"
    // overflow case.
    val boxModifier = modifier
        .size(size)
        .clip(CircleShape)
        .background(bgColor)
        .then(onClick?.let {
            Modifier.clickable { it() }
        } ?: Modifier)
        .skeletonPlaceholder(snuiAvatarState.loading)
    // A null URL yields false, so the smart cast on url below only runs when it is non-null.
    val hasImage = snuiAvatarState.url?.isNotBlank() == true && !snuiAvatarState.url.contains("images/profile_sihlouette.png")

    Box(
        modifier = boxModifier
    ) {
        if (hasImage) {
            loadImage(
                snuiAvatarState.url ?: "",
                Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .align(Alignment.Center),
                snuiAvatarState.contentDescription,
            )
        } else {
            Text(
                text = "${snuiAvatarState.firstName.firstOrNull() ?: ""}${snuiAvatarState.lastName.firstOrNull() ?: ""}",
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                style = textStyle ?: avatarTypography(size, ThemeAccessors.localExtras)
            )
        }
        if (snuiAvatarState.showThreeDot) {
            val tempBgColor = if (hasImage) ThemeAccessors.localColorScheme.primary.copy(alpha = 0.5f) else bgColor
            val tint = if (hasImage) {
                if (isDarkColor(tempBgColor)) ThemeAccessors.localColorScheme.white else ThemeAccessors.localColorScheme.primary
            } else {
                textColor
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .align(Alignment.BottomCenter)
                    .background(tempBgColor)
            ){
                Icon(
                    imageVector = ImageVector.vectorResource(id = DrawableIds.threeDotIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center),
                    tint = tint
                )
            }
        }
    }
}

/**
 * Draws a 1dp circular border, then clips to a circle, so content added after this modifier is cut
 * to the circle.
 */
fun Modifier.avatarBorder(
    borderColor: Color,
): Modifier = composed {
    return@composed Modifier
        .border(
            width = 1.dp,
            color = borderColor,
            shape = CircleShape
        )
        .clip(CircleShape)
}

/**
 * Branches are tested in order and the first size threshold the avatar falls below wins. The top
 * two thresholds are 5dp below the Large and ExtraLarge sizes.
 */
fun avatarTypography(size: Dp, typography: SNTypography): TextStyle {
    return when {
        size < SnuiAvatarSize.ExtraExtraSmall.size -> {
            // Below the smallest size the caption font shrinks in proportion. An avatar half that
            // size turns a 12sp caption into 6sp.
            typography.caption.copy(fontSize = (size / SnuiAvatarSize.ExtraExtraSmall.size * typography.caption.fontSize.value).sp)
        }
        size < SnuiAvatarSize.ExtraSmall.size -> {
            typography.caption
        }
        size < SnuiAvatarSize.Small.size -> typography.subtitle1
        size < SnuiAvatarSize.Medium.size -> typography.h4
        size < SnuiAvatarSize.Large.size - 5.dp -> typography.h2
        size < SnuiAvatarSize.ExtraLarge.size - 5.dp -> typography.h1
        else -> typography.h2
    }
}
