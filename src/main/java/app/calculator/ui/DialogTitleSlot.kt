/*
 * Shows the dialog_title string resource as Text, styled with the titleMedium style taken from
 * ThemeAccessors.localRipple rather than the ambient text style.
 */
package app.calculator.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.design.ThemeAccessors
import calculator.loan.ui.R

internal object DialogTitleSlot {
    @Composable
    fun render() {
        Text(
            text = stringResource(
                R.string.dialog_title
            ),
            style = ThemeAccessors.localRipple.titleMedium
        )
    }
}
