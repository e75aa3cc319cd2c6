/*
 * Draws a fixed loading skeleton: a full-screen column on the theme background holds placeholder
 * blocks of set dp sizes, 8 dp apart, with Spacers for wider gaps between groups. Each block is a
 * Box that is first marked as a placeholder with snuiPlaceholder(true) and then sized. It reads no
 * state, so it looks the same on every call.
 */
package app.bankform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.snuiPlaceholder

@Composable
fun LoadingSkeleton(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the background is applied before the 16 dp padding,
    // so the background fills the padded edges too.
    Column(
        modifier
            .background(ThemeAccessors.colors.background)
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The size is applied after snuiPlaceholder returns, so these fixed dp pairs set each
        // placeholder's shape.
        Box(
            Modifier.snuiPlaceholder(true).size(185.dp, 24.dp)
        )

        Box(
            Modifier.snuiPlaceholder(true).size(344.dp, 50.dp)
        )

        // Spacers are column children too, so this gap is 8 + 40 + 8 = 56 dp between the blocks on
        // either side.
        Spacer(Modifier.height(40.dp))

        Box(
            Modifier.snuiPlaceholder(true).size(250.dp, 24.dp)
        )

        Box(
            Modifier.snuiPlaceholder(true).size(185.dp, 24.dp)
        )

        // This bottom padding comes before the placeholder, adding space
        // below this block beyond the column spacing.
        Box(
            Modifier
                .padding(bottom = 10.dp)
                .snuiPlaceholder(true).size(344.dp, 50.dp)
        )

        Box(
            Modifier.snuiPlaceholder(true).size(185.dp, 24.dp)
        )

        // Sized 250 by 50 dp, with 10 dp padding added to the 8 dp spacing, giving an 18 dp gap
        // below it.
        Box(
            Modifier
                .padding(bottom = 10.dp)
                .snuiPlaceholder(true).size(250.dp, 50.dp)
        )

        Box(
            Modifier.snuiPlaceholder(true).size(185.dp, 24.dp)
        )

        // The tallest block, at 100 dp high, twice the height of the other wide blocks.
        Box(
            Modifier.snuiPlaceholder(true).size(344.dp, 100.dp)
        )

        // With the spacing on both sides, this opens a 66 dp gap before the last pair of blocks.
        Spacer(Modifier.height(50.dp))

        Box(
            Modifier.snuiPlaceholder(true).size(185.dp, 24.dp)
        )

        Box(
            Modifier.snuiPlaceholder(true).size(344.dp, 50.dp)
        )
    }
}
