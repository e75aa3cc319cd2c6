/*
 * Draws one full-width bordered row that responds to taps. It holds a leading icon chosen by the
 * caller, a text label that takes the leftover width, and a trailing arrow icon. Tapping anywhere
 * in the bordered area runs clicked. The caller's modifier starts the chain, so anything it adds,
 * such as outer padding, applies outside the border, the sizing and the click area.
 */
package app.aus.findings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.design.surfaceBright as borderColor
import app.design.ThemeAccessors.shapes
import app.design.ThemeAccessors.typography
import app.graphql.ResourceIds2
import app.common.theme.DrawableIds

@Composable
fun showFindingAction(
        modifier: Modifier = Modifier,
        iconRes: Int,
        color: Color,
        displayText: String,
        clicked: () -> Unit,
) {
    // The row is at least 42dp tall. IntrinsicSize.Max sets its height to the tallest child's
    // intrinsic height, so the fillMaxHeight icons stretch to match that row height instead of the
    // whole available height.
    Row(
        modifier = modifier
            .border(1.dp, borderColor, shapes.large)
            .defaultMinSize(minHeight = 42.dp)
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .clickable { clicked() },
        horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) { 
        // Only this icon takes the caller's color as its tint. The trailing arrow keeps Icon's
        // default content tint.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes), 
            contentDescription = stringResource(ResourceIds2.ic_eye_icon_desc),
            tint = color,
            modifier = Modifier.padding(start = 16.dp).fillMaxHeight()
        )
                      
        // weight(1f) gives the label all the width left after both icons, which keeps the arrow at
        // the end edge even when the text is short.
        Text(
            text = displayText,
            style = typography.body1,
            modifier = Modifier.padding(start = 10.dp).weight(1f)
        )
        
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.arrow_right), 
            contentDescription = stringResource(ResourceIds2.ic_arrow_right_desc),
            modifier = Modifier.padding(end = 22.dp).fillMaxHeight()
        )
    }
}
