/*
 * Draws a fixed loading placeholder: a full-size column on the theme background with seven
 * shimmering blocks of set sizes, centred and spaced 16dp apart. It takes no data, so it can show
 * before anything has loaded. The caller's modifier comes before the background and fill.
 */
package app.ui.skeleton

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.skeletonShimmer

// Placeholder layout shown while the screen content is loading
@Composable
fun skeleton(modifier: Modifier = Modifier) {
    // Because the caller's modifier is first in the chain, any padding it adds sits outside the
    // background.
    Column(
        modifier = modifier
            .background(ThemeAccessors.colors.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before the shimmer, so the shimmer fills only the 290 by 32dp block. The
        // spacer itself is 100dp tall: a 68dp gap plus the 32dp block.
        Spacer(
            modifier = Modifier
                .padding(top = 68.dp)
                .skeletonShimmer(true)
                .size(width = 290.dp, height = 32.dp)
        )

        // The 24dp bottom padding adds to the column's 16dp spacing, leaving 40dp below this
        // block.
        Spacer(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .skeletonShimmer(true)
                .size(width = 216.dp, height = 32.dp)
        )

        Spacer(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .skeletonShimmer(true)
                .size(width = 144.dp, height = 122.dp)
        )

        // The next three blocks are rows of 290, 290 and 216dp with no padding, so only the 16dp
        // spacing separates them.
        Spacer(
            modifier = Modifier
                .skeletonShimmer(true)
                .size(width = 290.dp, height = 24.dp)
        )

        Spacer(
            modifier = Modifier
                .skeletonShimmer(true)
                .size(width = 290.dp, height = 24.dp)
        )

        Spacer(
            modifier = Modifier
                .skeletonShimmer(true)
                .size(width = 216.dp, height = 24.dp)
        )

        // With its padding this spacer is 128dp tall (40 + 56 + 32). At 344dp it is the widest
        // block.
        Spacer(
            modifier = Modifier
                .padding(top = 40.dp, bottom = 32.dp)
                .skeletonShimmer(true)
                .size(width = 344.dp, height = 56.dp)
        )
    }
}
