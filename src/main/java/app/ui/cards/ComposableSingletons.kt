/*
 * Holds the card UI as composable lambdas stored once in an object, so each layout reuses the same
 * instances instead of building new ones. They nest from the outside in: boxContentLambda puts
 * cardContentLambda on a coloured Box, and cardContentLambda stacks a label and title, a content
 * preview and a footer. The footer draws an outlined button whose text comes from testLambda and
 * whose icon comes from textLambda.
 */
package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.ui3.AppButtonDefaults
import app.ui3.drawOutlinedTextButton

/*
* Composable lambdas shared by the card layouts
* */
object ComposableSingletons {
    val emptyLambda1: @Composable () -> Unit = {}
    val emptyLambda2: @Composable () -> Unit = {}
    val labelLambda: @Composable () -> Unit = { Text("Label") }
    val titleLambda: @Composable () -> Unit = { Text("Title") }
    val testLambda: @Composable () -> Unit = { MaterialText("Test") }
    /**
     * The colour argument becomes the icon tint, and the size is taken from the button's icon
     * style.
     */
    val textLambda: @Composable (color: Color) -> Unit = {
         EnumIconWithLabel(
             icon = ThemeAccessors.Local.sizes.icon,
             tint = it,
             size = AppButtonDefaults.iconStyle().size,
         )
    }
    /**
     * The BoxScope receiver is what allows align() in the modifier; the click handler does
     * nothing.
     */
    val cardFooterLambda: @Composable BoxScope.() -> Unit = {
        drawOutlinedTextButton(
            modifier = Modifier.padding(16.dp).align(Alignment.e()),
            text = testLambda,
            onClick = {},
            textLambda = textLambda
        )
    }
    val cardContentLambda : @Composable () -> Unit = {
        Column {
            // This is the same as 16dp padding on every side.
            LabelTitle(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                label = labelLambda,
                title = titleLambda,
            )
            CustomContentPreview(modifier = Modifier.fillMaxWidth().padding(8.dp))
            CardFooter(
                content = cardFooterLambda,
            )
        }
    }
    /**
     * This is the outermost layer; it takes no parameters.
     */
    val boxContentLambda = @Composable {
        Box(modifier = Modifier.background(
            Color.i()
        ), contentAlignment = Alignment.e()) {
            ContentSurface(
                modifier = Modifier.padding(24.dp),
                content = cardContentLambda
            )
        }
    }
}
