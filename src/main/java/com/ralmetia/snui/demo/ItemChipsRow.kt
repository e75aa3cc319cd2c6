/*
 * Fills a FlowRow with one illustrationPair per Illustration enum constant, so the items wrap onto
 * new lines when the row runs out of width.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.animation.illustrationPair
import app.design.Illustration

object ItemChipsRow {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.Content() {
        // The entries list is in declaration order, so a new Illustration constant appears here
        // without any change to this code.
        Illustration.entries.forEach {
            illustrationPair(it)
        }
    }
}
