/*
 * Draws a fixed loading skeleton: a top-aligned, horizontally centred column of six shimmering
 * placeholder blocks with 16dp side padding. Each block is a Spacer whose modifier chain applies
 * padding first, then shimmer, then size. The bottom padding therefore lies outside the sized area
 * and acts as the gap between blocks. For example, the first block takes 22dp plus 2dp of height.
 */
package app.compose.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.forms3.skeletonShimmer

/**
 * Skeleton placeholder shown while content is loading.
 */
@Suppress("MagicNumber")
@Composable
fun LoadingContent(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding or size it carries adds to
    // the 16dp horizontal padding rather than replacing it.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two 200dp by 22dp lines are separated by only 2dp, so they sit close together before
        // the larger 16dp gaps below.
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = 2.dp)
                    .skeletonShimmer(true)
                    .width(200.dp)
                    .height(22.dp),
        )
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .skeletonShimmer(true)
                    .width(200.dp)
                    .height(22.dp),
        )
        // One full-width 100dp block, followed by two full-width 88dp blocks of equal size.
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .skeletonShimmer(true)
                    .fillMaxWidth()
                    .height(100.dp),
        )
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .skeletonShimmer(true)
                    .fillMaxWidth()
                    .height(88.dp),
        )
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .skeletonShimmer(true)
                    .fillMaxWidth()
                    .height(88.dp),
        )
        // The last block has no bottom padding because nothing follows it, and at 300dp it is
        // wider than the top lines.
        Spacer(
            modifier =
                Modifier
                    .skeletonShimmer(true)
                    .width(300.dp)
                    .height(24.dp),
        )
    }
}
