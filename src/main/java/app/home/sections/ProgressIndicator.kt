package app.home.sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.surfaceBright as DividerColor

/**
 * The dashboard's divider row: a full-width 1dp line in the divider colour. The Kotlin form of
 * ProgressIndicatorKt.java, its compiled copy, which stays out of the build.
 */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    Divider(modifier.height(1.dp).fillMaxWidth(), color = DividerColor)
}
