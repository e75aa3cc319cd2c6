/*
 * Lays out two placeholder boxes stacked vertically, each filling the height and sharing it by
 * weight, with 8dp vertical padding and 16dp between them.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms3.placeholder

@Composable
fun Dividers(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The weights split the height left after the 16dp gap 2:1, so 166dp of inner height gives
        // this box 100dp and the next 50dp.
        Box(modifier = Modifier.fillMaxHeight().placeholder(true).weight(2.0f))
        Box(modifier = Modifier.fillMaxHeight().placeholder(true).weight(1.0f))
    }
}
