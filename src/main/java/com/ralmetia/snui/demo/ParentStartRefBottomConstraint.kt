/*
 * Places a composable directly below the given reference. Both horizontal edges are linked to the
 * parent, so ConstraintLayout centers it horizontally between the parent's start and end.
 */
package com.ralmetia.snui.demo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ParentStartRefBottomConstraint(private val ref: ConstrainedLayoutReference) {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(ref.bottom)
        }
    }
}
