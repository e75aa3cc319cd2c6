/*
 * Places a composable right after the reference's end with no gap. Its top and bottom are linked
 * to the reference's, which centers it vertically on the reference.
 */
package com.ralmetia.snui.demo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefEdgesConstraint(private val ref: ConstrainedLayoutReference) {

    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(ref.end)
            top.linkTo(ref.top)
            bottom.linkTo(ref.bottom)
        }
    }
}
