/*
 * Constrains a row label to start 18dp after the first reference and end 8dp before the third or
 * the fourth reference, chosen by whether second is positive; the label is centered vertically in
 * the parent.
 */
package app.borrower2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainLabelRow(
    private val first: ConstrainedLayoutReference,
    private val second: Int,
    private val third: ConstrainedLayoutReference,
    private val fourth: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Fill-to-constraints makes the width follow the start and end links, so the label
        // stretches or shrinks between its neighbors.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.start.linkTo(first.end, margin = 18.dp)
        // Ends before the third reference when the count is positive, else before the fourth
        constrainAs.end.linkTo((if (second > 0) third else fourth).start, margin = 8.dp)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
