/*
 * Shows recommendation strings as a lazily composed bulleted column inside a rounded, bordered box
 * that fills the width. Each string becomes one row with a bullet character and then the text,
 * with 8dp between rows and 16dp of padding inside the border.
 */
package app.aus.findings

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.surfaceBright as borderColor
import app.design.ThemeAccessors.shapes
import app.design.ThemeAccessors.typography

@Composable
fun showRecommendations(modifier: Modifier = Modifier, recommendations: List<String>) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shapes.large),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so items are identified by position. An empty list shows only the
        // bordered, padded box.
        items(recommendations) { recommendation ->
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(text = "\u2022", style = typography.body1)
                Text(
                    text = recommendation,
                    modifier = Modifier.padding(start = 8.dp),
                    style = typography.body1
                )
            }
        }
    }
}
