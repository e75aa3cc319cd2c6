package app.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2
import app.ui3.SnuiButtons

/** The prompt under a mortgage or HELOC that has no property: a button that starts assigning an address. */
object AssignSection {
    @Composable
    fun assignSection(onClick: () -> Unit) {
        SnuiButtons.drawOutlinedTextButton(
            text = { Text(text = stringResource(ResourceIds2.assignAddressLabel)) },
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
        )
    }
}
