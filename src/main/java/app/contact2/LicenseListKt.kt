/*
 * Lists licenses lazily as titled cards, with each license value as the title and its state name
 * as the subtitle.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.profile.LOLicense
import app.design.ThemeAccessors
import app.ui2.TitledCard

@Composable
fun showLicenseList(licenses: List<LOLicense>) {
    LazyColumn(
        Modifier.fillMaxWidth().background(ThemeAccessors.localColorScheme.background)
    ) {
        // Every card but the last gets a divider: with three licenses, indices 0 and 1 get one and
        // index 2 does not, and an empty list renders nothing.
        itemsIndexed(licenses) { i, license ->
            TitledCard(title = {
                Text(license.stateLicense)
            }, divider = licenses.lastIndex != i, subtitle = {
                Text(license.stateName)
            })
        }
    }
}
