/*
 * Draws the top bar of a borrower screen: a close button at the left, the borrower's name as a
 * one-line title, an optional caption under it, and an overflow button at the right. A
 * ConstraintLayout places each piece relative to the others. Whether the subtitle is non-blank
 * decides three things together: the bar height, where the title's bottom is anchored, and whether
 * the caption is drawn at all.
 */
package app.borrower.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.design.AppTheme
import app.design.withInsets
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower

/**
 * titleClicked is wired to the whole bar's modifier, so it fires on taps anywhere in the bar
 * outside the two icon buttons, which handle their own clicks.
 */
@Composable
fun BorrowerTopBar(
    modifier: Modifier = Modifier,
    borrower: LO1003Borrower,
    subtitle: String? = null,
    titleClicked: () -> Unit,
    overflowClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    val backgroundColor = AppTheme.colors.surface
    val contentColor = AppTheme.colors.onSurface
    // The bar gets a fixed, taller height when a second line is shown
    val heightModifier = if (subtitle != null && !subtitle.isBlank()) Modifier.height(66.dp) else Modifier
    TopAppBar(
        modifier = modifier
            .clickable { titleClicked() }
            .then(heightModifier)
            .withInsets(AppTheme.insets.topBar),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    ) {
        // Everything inside reads high content alpha, so the text and icons draw at full emphasis
        // instead of any alpha inherited from the bar.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // All four refs are created on every pass, even though the subtitle and overflow
                // composables are conditional.
                val (exitRef, titleRef, subtitleRef, overflowRef) = createRefs()

                IconButton(
                    onClick = exitClicked,
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(exitRef) {
                            // Linking to both the parent's top and bottom centres the 40dp button
                            // vertically.
                            start.linkTo(parent.start, margin = 4.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }

                Text(
                    text = borrower.name,
                    modifier = Modifier.constrainAs(titleRef) {
                        // The title runs from 18dp past the close button to the overflow button's
                        // start. fillToConstraints sets its width to exactly that gap, so a long
                        // name ellipsizes inside it.
                        start.linkTo(exitRef.end, margin = 18.dp)
                        top.linkTo(parent.top)
                        end.linkTo(overflowRef.start)
                        // With a subtitle, the title's bottom ties to the caption's top, stacking
                        // the two lines between the bar's edges. Without one, the title centres in
                        // the bar alone.
                        if (subtitle != null && !subtitle.isBlank()) {
                            bottom.linkTo(subtitleRef.top)
                        } else {
                            bottom.linkTo(parent.bottom)
                        }
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )

                // This uses the same non-blank test as the height choice, so a blank string counts
                // as no subtitle everywhere.
                if (subtitle != null && !subtitle.isBlank()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.constrainAs(subtitleRef) {
                            // The caption is left-aligned with the title, not with the close
                            // button.
                            start.linkTo(titleRef.start)
                            top.linkTo(titleRef.bottom)
                            bottom.linkTo(parent.bottom)
                        },
                        style = MaterialTheme.typography.caption
                    )
                }

                // The overflow button is shown for any borrower not equal to EMPTY, compared with
                // equals.
                if (borrower != LO1003Borrower.EMPTY) {
                    IconButton(
                        onClick = overflowClicked,
                        modifier = Modifier
                            .size(40.dp)
                            .constrainAs(overflowRef) {
                                // Matching the close button's top and bottom keeps both icons on
                                // one vertical centre.
                                top.linkTo(exitRef.top)
                                bottom.linkTo(exitRef.bottom)
                                end.linkTo(parent.end)
                            }
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    }
}
