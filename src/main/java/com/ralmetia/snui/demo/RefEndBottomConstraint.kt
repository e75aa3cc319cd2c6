/*
 * Links a composable's top and bottom to the reference's, centering it vertically on the
 * reference. Its end is pinned 8dp in from the parent's end.
 */
package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefEndBottomConstraint(private val ref: ConstrainedLayoutReference) {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ref.top)
            bottom.linkTo(ref.bottom)
            end.linkTo(parent.end, margin = 8.dp)
        }
    }
}
