/*
 * Renders a heading above a vertical list of dashboard sections, with one tappable row per
 * section. The public function calls the provider lambda while composing and builds one private
 * row per returned section. Each tap is passed back to the caller along with the section it
 * belongs to. The row builder picks the header text, attaches a test tag and sets the text color.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.dashboard.DashboardSection
import app.design.ThemeAccessors
import app.forms3.testTagged
import app.ui.cards.LabelTitle
import app.ui3.DataItem
import app.ui3.DataItemDefaults
import app.util.normalizeKey
import strings.StringIds

@Composable
fun resourceList(
    resourceListProvider: () -> Iterable<DashboardSection>,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: (dashboardResource: DashboardSection) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading text comes from fixed string resources; the label parameter does not affect
        // it.
        LabelTitle(
            label = { Text(text = stringResource(StringIds.primaryContentText)) },
            title = { Text(text = stringResource(StringIds.secondaryContentText)) },
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The provider runs again whenever this block recomposes. An empty iterable leaves
            // only the heading.
            resourceListProvider().forEach { dashboardResource ->
                resourceItem(
                    dashboardResource = dashboardResource,
                    onClick = { onClick(dashboardResource) },
                    label = label
                )
            }
        }
    }
}

@Composable
private fun resourceItem(
    dashboardResource: DashboardSection,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit,
) {
    // The tag is the normalized title followed by "_btn_id", so renaming a section's title changes
    // the tag that UI tests look for.
    val defaultDataItemModifier = modifier.fillMaxWidth()
        .testTagged(tag = dashboardResource.title.normalizeKey() + "_btn_id")

    // Only the primary text color is overridden; every other color stays at the DataItem default.
    val defaultDataItemColors = DataItemDefaults.colors(
        primaryText = ThemeAccessors.colors.onSurface,
    )
    // Only Pricing feeds label into its title, through getFormattedTitle. A null label becomes an
    // empty string, and other sections ignore label.
    DataItem(
        header = {
            if (dashboardResource == DashboardSection.Pricing)
                Text(text = dashboardResource.getFormattedTitle(label ?: ""))
            else
                Text(text = dashboardResource.title)
        },
        subHeader = {
            Text(text = dashboardResource.subtitle)
        },
        modifier = defaultDataItemModifier,
        colors = defaultDataItemColors,
        leadingContent = {
            EnumIconWithLabel(
                icon = dashboardResource.icon,
                modifier = Modifier.padding(end = 8.dp),
            )
        },
        onClick = { onClick() },
    )
}
