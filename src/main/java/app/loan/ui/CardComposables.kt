/*
 * Holds two reusable composable lambdas for a card. The first stacks a fixed title over a fixed
 * subtitle, both read from string resources in the theme's heading and body styles. The second is
 * a placeholder that draws a ButtonRow button whose click does nothing.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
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

object CardComposables {
    /**
     * Because of the RowScope receiver, this lambda can only be invoked from inside a Row scope,
     * such as a row-based content slot.
     */
    val content: @Composable RowScope.() -> Unit = buttonContent@{
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val typography = ThemeAccessors.typography
            Text(
                text = stringResource(ResourceIds.cardTitle),
                color = ColorTokens.secondaryTint,
                style = typography.h6
            )
            Text(
                text = stringResource(ResourceIds.cardSubtitle),
                color = ColorTokens.primaryTint,
                style = typography.body1
            )
        }
    }

    /**
     * This is ready to pass where an argument-free composable is expected.
     */
    val placeholder: @Composable () -> Unit = { ButtonRow.drawButton(onClick = { noOp() }) }

    /**
     * This is the empty click action behind the placeholder button.
     */
    private fun noOp(): Unit = Unit
}
