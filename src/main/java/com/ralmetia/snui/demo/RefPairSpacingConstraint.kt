/*
 * Positions a composable against two references: it goes below the first and after the end of the
 * second.
 */
package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RefPairSpacingConstraint(private val first: ConstrainedLayoutReference, private val second: ConstrainedLayoutReference){
    fun applyConstraints(scope: ConstrainScope) {
        with(scope){
            // One value feeds both margins, so changing it moves the composable equally far from
            // each reference: 32dp from each.
            val spacing = 32
            top.linkTo(first.bottom, margin = spacing.dp)
            start.linkTo(second.end, margin = spacing.dp)
        }
    }
}
