package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import J.c_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment

object ComposableSingletons {

    /**
     * The caller supplies the color; the icon always comes from ThemeAccessors.localSizes.icon and
     * is drawn at a fixed 24 dp.
     */
    val `lambda-1`: @Composable (Color) -> Unit = { iconColor ->
        EnumIconWithLabel(
            iconEnum = ThemeAccessors.localSizes.icon,
            contentColor = iconColor,
            iconSize = 24.dp
        )
    }

    /**
     * Declared with a c_2 receiver so it fits the content parameter of FilterTypes.ButtonCard in
     * lambda-3.
     */
    val `lambda-2`: @Composable c_2.() -> Unit = {
        Text("Test")
    }

    val `lambda-3`: @Composable () -> Unit = {
        FilterTypes.ButtonCard(
            onClick = {},
            content = `lambda-2`
        )
    }

    val `lambda-4`: @Composable () -> Unit = {
        Text("Title")
    }

    val `lambda-5`: @Composable () -> Unit = {
        Text("TextContent")
    }

    /**
     * Leaves shape and border to the card's own parameter defaults, while lambda-9 passes them
     * from ButtonCardDefaults.
     */
    val `lambda-6`: @Composable () -> Unit = {
        FilterTypes.TextButtonCard(
            title = `lambda-4`,
            text = `lambda-5`,
            modifier = Modifier,
            onClick = {}
        )
    }

    val `lambda-7`: @Composable () -> Unit = {
        Text("Title")
    }

    val `lambda-8`: @Composable () -> Unit = {
        Text("TextContent")
    }

    val `lambda-9`: @Composable () -> Unit = {
        FilterTypes.TextButtonCard(
            title = `lambda-7`,
            text = `lambda-8`,
            modifier = Modifier,
            shape = ButtonCardDefaults.shape(),
            border = ButtonCardDefaults.border(),
            onClick = {}
        )
    }

    val `lambda-10`: @Composable c_2.() -> Unit = {
        Text("Test")
    }

    val `lambda-11`: @Composable () -> Unit = {
        Text("Title")
    }

    val `lambda-12`: @Composable () -> Unit = {
        Text("TextContent")
    }

    /**
     * Stacks both card kinds in one column with 16 dp between them.
     */
    val `lambda-13`: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.k(), modifier = Modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // PaddingValues(0.dp) sets the card's padding argument to zero on all sides.
            FilterTypes.ButtonCard(
                onClick = {},
                padding = PaddingValues(0.dp),
                content = `lambda-10`
            )
            FilterTypes.TextButtonCard(
                title = `lambda-11`,
                text = `lambda-12`,
                padding = PaddingValues(0.dp),
                onClick = {}
            )
        }
    }

}
