/*
 * Shows a scrolling, read-only panel with a license's number, state and address, each as a caption
 * label above a body value. showLicenseDetails builds the three rows and hands each one to
 * showLabeledText, which styles the label and value pair. Any blank value is shown as the shared
 * unavailable placeholder text.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

@Composable
fun showLicenseDetails(licenseNumber: String, state: String, address: String) {
    Column(
        Modifier.fillMaxWidth().background(ThemeAccessors.localColorScheme.background)
            .verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Blank means empty or whitespace-only, so a licenseNumber of "  " shows the placeholder
        // instead of empty space.
        showLabeledText(
            Modifier.padding(bottom = 32.dp),
            stringResource(ResourceIds2.license_number_label),
            if (licenseNumber.isBlank()) stringResource(ResourceIds2.value_unavailable) else licenseNumber
        )
        showLabeledText(
            Modifier.padding(bottom = 32.dp),
            stringResource(ResourceIds2.state_label),
            if (state.isBlank()) stringResource(ResourceIds2.value_unavailable) else state
        )
        // The last row has no bottom padding because the 32dp gaps only separate rows, and the
        // column's own 24dp vertical padding ends the panel.
        showLabeledText(
            Modifier,
            stringResource(ResourceIds2.address_label),
            if (address.isBlank()) stringResource(ResourceIds2.value_unavailable) else address
        )
    }
}

@Composable
fun showLabeledText(modifier: Modifier, title: String, body: String) {
    Column(
        modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(title, style = ThemeAccessors.typography.caption, color = ColorTokens.secondaryTint)
        // The blank check runs again here, so any caller that passes a blank body still gets the
        // placeholder; the rows above have already swapped it in.
        Text(
            if (body.isBlank()) stringResource(ResourceIds2.value_unavailable) else body,
            style = ThemeAccessors.typography.body1,
            color = ColorTokens.secondaryTint
        )
    }
}
