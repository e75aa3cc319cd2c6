/*
 * Draws a loading skeleton for the loan list. drawLoanList puts a full-width placeholder block
 * above a lazy list, buildLoanItems fills that list, and each row is a drawEntryHeader skeleton.
 * Every shape is a Box marked with placeholder(true), so the layout needs no loaded data.
 */
package app.activitylog2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.forms3.placeholder

/**
 * Placeholder row: a 40dp block beside two text lines.
 */
@Composable
private fun drawEntryHeader(modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(54.dp).fillMaxWidth()) {
        Box(
            Modifier.size(40.dp)
                .placeholder(true, shape = AppTheme.shapes.blockShape)
                .align(Alignment.CenterStart)
        )
        // A start padding of 48dp clears the 40dp block plus an 8dp gap. In the 54dp row, this
        // 24dp top line and the 22dp bottom line leave 8dp between them (54 - 24 - 22 = 8).
        Box(
            Modifier.padding(start = 48.dp).fillMaxWidth().height(24.dp)
                .placeholder(true, shape = AppTheme.shapes.lineShape)
                .align(Alignment.TopStart)
        )
        // fillMaxWidth(0.5f) takes half of the width left after the 48dp inset, so the second line
        // reads as a shorter subtitle.
        Box(
            Modifier.padding(start = 48.dp).fillMaxWidth(0.5f).height(22.dp)
                .placeholder(true, shape = AppTheme.shapes.lineShape)
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Placeholder list: a header block above [count] placeholder rows separated by dividers.
 */
@Composable
fun drawLoanList(modifier: Modifier = Modifier, count: Int = 5) {
    Column(modifier = modifier) {
        Box(
            Modifier.padding(horizontal = 16.dp).padding(top = 16.dp).fillMaxWidth().height(48.dp)
                .placeholder(true, shape = AppTheme.shapes.blockShape)
        )
        LazyColumn {
            buildLoanItems(count, this)
        }
    }
}

private fun buildLoanItems(count: Int, lazyScope: LazyListScope) {
    lazyScope.items(count) { index ->
        drawEntryHeader(Modifier.padding(horizontal = 16.dp, vertical = 32.dp))
        // Dividers go only between rows. With count 5, indices 0 to 3 get one and index 4 does
        // not. A count of 0 produces no rows and no dividers.
        if (index < count - 1) {
            Divider(Modifier.padding(horizontal = 16.dp))
        }
    }
}
