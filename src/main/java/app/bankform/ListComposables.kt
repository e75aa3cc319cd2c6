/*
 * Provides fixed composable lambdas for list slots: a header and a caption that each show one
 * string resource, the caption through the Material 2 Text instead of Material 3, and a full-width
 * separator.
 */
package app.bankform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import res.R.string as StringIds

object ListComposables {

    val header: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.headerLabel),
        )
    }

    /**
     * The LazyItemScope receiver means this can only be invoked inside a lazy list item block.
     */
    val itemGap: @Composable LazyItemScope.() -> Unit = {
        ItemSeparator(
            Modifier.fillMaxWidth()
        )
    }

    val caption: @Composable () -> Unit = {
        MaterialText(
            text = stringResource(StringIds.captionLabel),
        )
    }
}
