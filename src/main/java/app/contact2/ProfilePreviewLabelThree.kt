package app.contact2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

/**
 * Shows loanOfficerTitle, the same resource ProfilePreviewLabelOne shows; the two are edited
 * separately.
 */
object ProfilePreviewLabelThree {
    @Composable
    fun Content() {
        Text(
            stringResource(ResourceIds.loanOfficerTitle)
        )
    }
}
