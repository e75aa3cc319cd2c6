/*
 * Draws vector illustrations from drawable resources at a fixed or scaled size, with optional
 * tinting and layering. illustrationPair stacks a base vector and an optional accent vector in one
 * centred Box. illustrationByName looks up a resource from a string through the current context.
 * sizedIllustration turns an ImageSize into dp bounds. All of them draw through illustrationImage,
 * which sets the size, the content description and a test tag taken from the name.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.Illustration
import app.design.resolveIllustration
import app.design.Identifier
import app.forms3.testTagged
import app.util.normalizeKey

@Composable
private fun illustrationImage(
    resId: Int,
    name: String?,
    modifier: Modifier = Modifier,
    height: Dp = 130.dp,
    width: Dp = 160.dp,
    scale: Float? = null,
    colorFilter: ColorFilter? = null,
) {
    val imageVector = ImageVector.vectorResource(resId)
    // Fit scales the vector to lie inside the bounds without cropping and keeps its proportions.
    val contentScale = ContentScale.Fit
	// A scale overrides the fixed size and is applied to the vector's own default size.
	val sizedModifier = if (scale != null) {
		// Example: with scale 1.5, a vector whose default width is 24dp is drawn 36dp wide, and
		// its height grows by the same factor.
		val w = imageVector.defaultWidth.value * scale
		val h = imageVector.defaultHeight.value * scale
		Modifier.size(w.dp, h.dp)
	} else {
		Modifier.size(width, height)
	}
    Image(
        imageVector = imageVector,
        contentDescription = name,
        modifier = modifier.then(sizedModifier).testTagged(name?.normalizeKey() + "_illustration_id"),
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

@Composable
fun illustrationPair(
    illustration: Illustration,
    modifier: Modifier = Modifier,
    name: String = Identifier.labelFor(illustration.name),
    height: Dp = 130.dp,
    width: Dp = 160.dp,
    scale: Float? = null,
    primaryColor: Color? = null,
    accentColor: Color? = null,
) {
    // Both layers get the same size arguments and the Box centres them, so the accent sits exactly
    // over the base.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The base layer is tinted only when both colors are given. If either one is missing, it
        // keeps its own drawn colors.
        val primaryFilter =
            if (primaryColor != null && accentColor != null) ColorFilter.tint(accentColor) else null
        illustrationImage(
            resId = illustration.id,
            name = name,
            modifier = Modifier,
            height = height,
            width = width,
            scale = scale,
            colorFilter = primaryFilter,
        )
        // The accent layer is drawn on top, tinted with the primary color.
        if (primaryColor != null && illustration.accentId != null) {
            illustrationImage(
                resId = illustration.accentId,
                name = name,
                modifier = Modifier,
                height = height,
                width = width,
                scale = scale,
                colorFilter = ColorFilter.tint(primaryColor),
            )
        }
    }
}

@Composable
fun illustrationByName(
    name: String,
    modifier: Modifier = Modifier,
    height: Dp = 130.dp,
    width: Dp = 160.dp,
    scale: Float? = null,
) {
    val context = LocalContext.current
    // The lookup returns the resource id and the name used as content description. This path never
    // applies a tint.
    val (resId, resName) = context.resolveIllustration(name)
    illustrationImage(
        resId = resId,
        name = resName,
        modifier = modifier,
        height = height,
        width = width,
        scale = scale,
        colorFilter = null,
    )
}

@Composable
fun sizedIllustration(
    illustration: Illustration,
    size: ImageSize,
    modifier: Modifier = Modifier,
    primaryColor: Color? = null,
    accentColor: Color? = null,
) {
    // No scale is passed, so the ImageSize dimensions always set the drawn bounds.
    illustrationPair(
        illustration = illustration,
        modifier = modifier,
        height = Dp(size.height),
        width = Dp(size.width),
        primaryColor = primaryColor,
        accentColor = accentColor,
    )
}
