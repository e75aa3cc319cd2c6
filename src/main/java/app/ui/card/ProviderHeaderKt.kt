/*
 * Draws a rounded, brand-colored strip with an icon and one line of text that puts the given
 * provider into a formatted string resource. Colors, the icon and the text style all come from
 * ThemeAccessors.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

@Composable
fun showProviderHeader(
    modifier: Modifier = Modifier,
    provider: String
) {
    // The 8dp rounded shape is passed only to background, so only the fill is rounded and the
    // Row's content is not clipped to it.
    val shape = RoundedCornerShape(8.dp)

    // background comes before padding in the modifier chain, so the brand fill also covers the 8dp
    // inset around the icon and text.
    Row(
        modifier = modifier
            .background(ThemeAccessors.localColorScheme.brand, shape)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EnumIconWithLabel(
            icon = ThemeAccessors.localSizes.bank,
            tint = ThemeAccessors.localColorScheme.onBrand
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(
                ResourceIds2.provider_header_format,
                provider
            ),
            style = ThemeAccessors.localExtras.caption
        )
    }
}
