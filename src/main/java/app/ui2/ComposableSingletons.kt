/*
 * Holds ready-made composable lambdas as fields of one singleton object, so each lambda is built
 * once and shared by every caller that reads it. Four fields show a fixed text label, and two draw
 * a picture icon that is padded, tinted and sized.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.IconType
import app.design.secondaryTint

internal object ComposableSingletons {
    /**
     * The RowScope receiver means this lambda can only be invoked from a slot that supplies a
     * RowScope.
     */
    val inputChipTextLambda: @Composable RowScope.() -> Unit = @Composable {
        Text("Input text")
    }
    val pictureIconLambda: @Composable () -> Unit = @Composable {
        EnumIconWithLabel(
            IconType.Picture,
            Modifier.padding(start = (8).dp),
            tint = secondaryTint,
            size = (14).dp
        )
    }
    /**
     * This field has the same body as inputChipTextLambda, and it is a separate instance that
     * draws identical output; the same holds for each suffixed field below.
     */
    val `inputChipTextLambda$1`: @Composable RowScope.() -> Unit = @Composable {
        Text("Input text")
    }
    val `pictureIconLambda$1`: @Composable () -> Unit = @Composable {
        EnumIconWithLabel(
            IconType.Picture,
            Modifier.padding(start = (8).dp),
            tint = secondaryTint,
            size = (14).dp
        )
    }
    val `inputChipTextLambda$2`: @Composable RowScope.() -> Unit = @Composable {
        Text("Input text")
    }
    val `inputChipTextLambda$3`: @Composable RowScope.() -> Unit = @Composable {
        Text("Input text")
    }
}
