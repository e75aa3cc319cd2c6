package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ParentBottomStartConstraint {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            // Sits 8dp below the parent's top, flush with the parent's start.
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
        }
    }
}
