/*
 * Shows contact weblinks as a scrolling, padded list on the theme background, with one clickable
 * row per link that holds a link icon and a title of up to four lines. A click passes that link's
 * url to gotoWebview instead of opening it here.
 */
package ui.weblinks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contact.ContactWeblink
import app.design.ThemeAccessors

@Composable
fun WeblinkList(
    weblinks: List<ContactWeblink>,
    gotoWebview: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each row's click lambda captures its own weblink, so the url passed is that row's and
        // not the last item's.
        items(weblinks) { weblink ->
            weblinkRow(weblink) { gotoWebview(weblink.url) }
        }
    }
}

@Composable
private fun weblinkRow(weblink: ContactWeblink, clickAction: () -> Unit) {
    // Padding comes after clickable, so the 12dp vertical padding is inside the touch area and is
    // part of the clickable region.
    Row(
        modifier = Modifier
            .clickable(onClick = clickAction)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(ThemeAccessors.localSizes.link.getResId()),
            contentDescription = "website link",
            modifier = Modifier.padding(end = 12.dp)
        )
        // The text fills the width left after the icon, and titles longer than four lines end in
        // an ellipsis.
        Text(
            text = weblink.title,
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = ThemeAccessors.typography.body1
        )
    }
}
