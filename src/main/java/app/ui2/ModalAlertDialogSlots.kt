/*
 * Draws a modal alert inside a Compose `Dialog`, where a surface holds a padded column of text
 * slots and then a row of buttons. `ProvideTextStyle` gives the title h5 and gives the subtitle
 * and body body2, so `Text` calls in those slots without their own style pick these up. The cancel
 * label comes from the platform's cancel string, while the action button's label is the caller's
 * slot.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.design.ThemeAccessors

/**
 * ModalAlertDialog with its texts given as slots: [title], [subtitle] and [body] stacked, then a
 * right-aligned row with the cancel action and the [actionButton] that runs [action]. Back presses
 * and outside taps call [backOrDismissAction]. Laid out as the DEFAULT style.
 */
@Composable
fun ModalAlertDialog(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit = {},
    body: @Composable () -> Unit = {},
    action: () -> Unit,
    actionButton: @Composable () -> Unit,
    cancel: () -> Unit,
    backOrDismissAction: () -> Unit,
) {
    // `onDismissRequest` fires only on back presses and outside taps. The cancel button calls
    // `cancel` instead, so the two paths can run different code.
    Dialog(onDismissRequest = backOrDismissAction) {
        Surface(modifier = modifier, color = ThemeAccessors.colors.surface) {
            Column {
                // The 24dp padding wraps only the text column; the button row below uses its own
                // 16dp.
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    ProvideTextStyle(ThemeAccessors.typography.h5) {
                        title()
                    }
                    ProvideTextStyle(ThemeAccessors.typography.body2) {
                        subtitle()
                        body()
                    }
                }
                // The End arrangement pushes both buttons to the right, with cancel first so the
                // action sits at the far edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        onClick = cancel,
                        modifier = Modifier.padding(end = 8.dp),
                        contentPadding = PaddingValues(8.dp)
                    ) {
                        Text(
                            text = stringResource(android.R.string.cancel),
                            style = ThemeAccessors.typography.body1,
                            color = ThemeAccessors.colors.onSurface
                        )
                    }
                    TextButton(onClick = action, contentPadding = PaddingValues(8.dp)) {
                        // The action slot is wrapped in body1 so that its label matches the fixed
                        // cancel text beside it.
                        ProvideTextStyle(ThemeAccessors.typography.body1) {
                            actionButton()
                        }
                    }
                }
            }
        }
    }
}
