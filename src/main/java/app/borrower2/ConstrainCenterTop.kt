/*
 * Pins an element to the parent's start edge and centers it vertically between the parent's top
 * and bottom.
 */
package app.borrower2

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainCenterTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
