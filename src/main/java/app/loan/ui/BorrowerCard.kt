/*
 * Renders a clickable card for one borrower, but only when nullIfBlank gives back a name. The name
 * is split on single spaces, and only its first and last words are kept. The first word is
 * inserted into a formatted title line, and both words go to the avatar at the row's end. A second
 * line shows a role text chosen by the borrower type.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.res.ResourceIds
import app.ui2.AvatarState
import app.ui2.SlotCardContent
import app.ui2.SnuiAvatar
import app.util.StringHelpers.nullIfBlank
import loan.Borrower

@Composable
fun showBorrower(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { noOp() },
    borrower: Borrower,
) {
    // The whole card sits inside this let, so when nullIfBlank returns null nothing is emitted at
    // all.
    borrower.name.nullIfBlank()?.let { name ->
        val nameList = name.split(' ')
        // Only the first and the last word are used for the avatar
        val (firstName, lastName) =
            when (nameList.size) {
                1 -> Pair(nameList[0], "")
                2 -> Pair(nameList[0], nameList[1])
                else -> Pair(nameList[0], nameList[nameList.size - 1])
            }
        SlotCardContent(true, true, true, onClick = onClick, modifier = modifier) {
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the text column take all the width the avatar leaves, which keeps
                // the avatar at the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val typography = ThemeAccessors.typography
                    Text(
                        text = stringResource(ResourceIds.borrowerFirstName, firstName),
                        color = ColorTokens.secondaryTint,
                        style = typography.h6
                    )
                    Text(
                        text = stringResource(
                            when (borrower.borrowerType) {
                                Borrower.BorrowerType.Borrower -> ResourceIds.borrowerRole
                                Borrower.BorrowerType.CoBorrower -> ResourceIds.coBorrowerRole
                            }
                        ),
                        color = ColorTokens.primaryTint,
                        style = typography.body1
                    )
                }
                SnuiAvatar(
                    snuiAvatarState = AvatarState(
                        firstName = firstName,
                        lastName = lastName,
                    ),
                )
            }
        }
    }
}

/**
 * This is the default click handler, which does nothing, used when the caller passes no onClick.
 */
private fun noOp(): Unit = Unit
