/*
 * Holds two reusable composable slots: a title that shows the edit-liability label, and a
 * lazy-list item that draws the payment template with 16dp horizontal padding followed by a 40dp
 * spacer.
 */
package app.address.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialogs.PaymentTemplate
import app.graphql.ResourceIds2

object LiabilityDetailSlots {
    val titleSlot: @androidx.compose.runtime.Composable () -> Unit = {
        Text(text = stringResource(ResourceIds2.editLiabilityLabel))
    }

    /**
     * The Int argument is ignored, so every item drawn with this slot looks the same.
     */
    val spacerSlot: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        PaymentTemplate.render(Modifier.padding(horizontal = 16.dp))
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(40.dp))
    }
}
