/*
 * Places a composable 8dp below the parent's top, with its start 16dp past the reference's end. In
 * left-to-right layouts this puts it to the right of the reference.
 */
package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefBottomAlignConstraint(private val ref: ConstrainedLayoutReference) {

    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(ref.end, margin = 16.dp)
        }
    }
}
