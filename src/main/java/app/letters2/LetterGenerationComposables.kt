/*
 * Builds the bottom sheet for starting a prequal or pre-approval letter for a loan.
 * LetterOptionsSheet shows one LetterButton for each enabled letter type. Each button starts
 * LetterGenerationMainActivity for a result, passing the letter type and the loan key as extras.
 * When that activity returns RESULT_OK, the caller's reloadLetters runs. LetterButton is the
 * shared full-width clickable row with a mail icon and a label.
 */
package app.letters2

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.animation.SheetSurface
import app.design.outlineLight as DividerColor
import app.design.ThemeAccessors
import app.loan2.LoanKey
import app.resources.R
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity

@Composable
fun LetterOptionsSheet(
    loanID: LoanKey,
    showPrequal: Boolean,
    showPreApproval: Boolean,
    reloadLetters: () -> Unit,
    closeBottomSheet: () -> Unit
) {
        val context = LocalContext.current
        val intentLaunchLetterGeneration = ActivityResultContracts.StartActivityForResult()
        // The launcher is remembered across recompositions. Only RESULT_OK calls reloadLetters, so
        // a cancelled result never triggers a reload.
        val launcher = rememberLauncherForActivityResult(
            contract = intentLaunchLetterGeneration,
            onResult = {
                if (it.resultCode == Activity.RESULT_OK)
                    reloadLetters()
            }
        )

        SheetSurface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showPrequal)
                    LetterButton(
                        text = stringResource(R.string.prequal_letter),
                        onClick = {
                            Intent(context, LetterGenerationMainActivity::class.java).also {
                                it.putExtra("letter_type", "prequal")
                                // putExtra compiles only for types that have a matching overload,
                                // so LoanKey resolves to one of them. The sheet is closed before
                                // the activity is launched.
                                it.putExtra("abstract_loan_id", loanID)
                                closeBottomSheet()
                                launcher.launch(it)
                            }
                        }
                    )

                // The divider appears only when both buttons are shown. With both flags false, the
                // Column is empty.
                if (showPrequal && showPreApproval)
                    Divider(modifier = Modifier.height(1.dp), color = DividerColor)

                if (showPreApproval)
                    LetterButton(
                        text = stringResource(R.string.pre_approval_letter),
                        onClick = {
                            Intent(context, LetterGenerationMainActivity::class.java).also {
                                // Same flow as the prequal button; only the "pre_approval" type
                                // and the label differ.
                                it.putExtra("letter_type", "pre_approval")
                                it.putExtra("abstract_loan_id", loanID)
                                closeBottomSheet()
                                launcher.launch(it)
                            }
                        }
                    )
            } // Column
        } // SheetSurface
}

@Composable
fun LetterButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
        // The caller's modifier comes first and is then extended, so the 56 dp minimum height,
        // full width and click handling are always added. The whole row, icon included, is the
        // click target.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = 56.dp)
                .fillMaxWidth()
                .clickable { onClick() }
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            EnumIconWithLabel(
                icon = ThemeAccessors.localSizes.mail
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp),
                style = ThemeAccessors.typography.body1
            )
        }
}
