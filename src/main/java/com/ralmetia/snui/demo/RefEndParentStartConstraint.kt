/*
 * Places a composable 32dp below the reference's bottom, with its start flush with the parent's
 * start.
 */
package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefEndParentStartConstraint(private val ref: ConstrainedLayoutReference) {

    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ref.bottom, margin = 32.dp)
            start.linkTo(parent.start)
        }
    }
}
