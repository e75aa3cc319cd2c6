/*
 * Pins a composable's start edge to its parent's start with no margin. No other edge is linked.
 */
package com.ralmetia.snui.demo

import androidx.constraintlayout.compose.ConstrainScope

class ParentEdgesConstraint {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
        }
    }
}
