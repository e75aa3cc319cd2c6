package com.ralmetia.snui.demo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ParentBottomStartConstraint {
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            // Sits 8dp above the parent's bottom, flush with the parent's start.
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(parent.start)
        }
    }
}
