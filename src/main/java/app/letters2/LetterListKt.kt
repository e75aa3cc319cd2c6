/*
 * Splits letters by form type into preapproval and prequal groups. Each non-empty group is shown
 * under its own header, with one LetterButton per letter, in a single scrolling column. Letters
 * whose formType is neither value are not shown, and each card's guid goes straight to
 * letterClicked.
 */
package app.letters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.letter.Letter
import strings.StringIds

@Composable
fun LetterList(
    modifier: Modifier = Modifier,
    letters: List<Letter>,
    letterClicked: (String) -> Unit,
) {
    // Both filters are remembered with letters as the key. They rerun only when an unequal list is
    // passed, not on every recomposition, and each group keeps the input order.
    val preapproval = remember(letters) { letters.filter { it.formType == Letter.FormType.PREAPPROVAL } }
    val prequal = remember(letters) { letters.filter { it.formType == Letter.FormType.PREQUAL } }
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp)
    ) {
        // When both groups are empty, the column shows nothing but its 24dp top padding.
        if (preapproval.isNotEmpty()) {
            Text(
                stringResource(StringIds.preapprovalLettersHeader),
                style = ThemeAccessors.typography.h6,
                modifier = Modifier.padding(start = 16.dp)
            )
            preapproval.forEach { letter ->
                LetterButton(letter, letterClicked)
            }
        }
        if (prequal.isNotEmpty()) {
            // The prequal header gets a 32dp top gap only when a preapproval section sits above
            // it, so the first header never carries extra space.
            Text(
                stringResource(StringIds.prequalLettersHeader),
                style = ThemeAccessors.typography.h6,
                modifier = Modifier.padding(start = 16.dp, top = if (preapproval.isNotEmpty()) 32.dp else 0.dp)
            )
            prequal.forEach { letter ->
                LetterButton(letter, letterClicked)
            }
        }
    }
}
