/*
 * Displays the ResourceIds.partnerTitle string resource as Material 3 Text, with default styling
 * and no modifier.
 */
package app.contact2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

object PartnerPreviewLabelOne {
    @Composable
    fun Content() {
        Text(
            stringResource(ResourceIds.partnerTitle)
        )
    }
}
