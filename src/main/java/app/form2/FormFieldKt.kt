/*
 * Renders one custom form field with a submit button below it, in a column padded and coloured for
 * the navigation bar with the theme background. The input control is chosen from the field's type
 * string. The caller owns the answer: every change first calls setAccepted with the new value,
 * then onAccept. The submit button takes its loading and enabled states from the caller and
 * forwards clicks to onSubmit.
 */
package app.form2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.form.CustomFormField
import app.radio.twoOptionRadioButtons
import app.ui3.drawIconButton
import app.design.ThemeAccessors
import app.forms3.navBarPaddingWithColor
import app.ui2.drawSwitch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

/**
 * accepted has three states, where null means no answer has been given yet.
 */
@Composable
fun renderField(
    modifier: Modifier = Modifier,
    accepted: Boolean?,
    fieldDef: CustomFormField,
    isSubmitting: Boolean,
    isEnabled: Boolean,
    setAccepted: (Boolean?) -> Unit,
    onAccept: () -> Unit,
    onSubmit: () -> Unit
) {
    // The caller's modifier goes through navBarPaddingWithColor first, so the 16dp horizontal
    // padding sits inside the navigation-bar padding.
    Column(
        modifier = navBarPaddingWithColor(
            modifier = modifier,
            color = ThemeAccessors.getColors().background()
        )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // Types are matched as exact strings; any other type shows no input, but the submit button
        // is still drawn.
        when (fieldDef.type) {
            "agreement" -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Because isChecked is accepted == true, both null and false show the switch
                    // as off.
                    drawSwitch(
                        isChecked = accepted == true,
                        modifier = Modifier.padding(end = 8.dp),
                        onCheckedChange = {
                            // Toggles the answer; an unanswered field becomes accepted
                            setAccepted(accepted != true)
                            onAccept()
                        }
                    )
                    Text(
                        text = fieldDef.text,
                        color = ThemeAccessors.getTextColors().primary(),
                        style = ThemeAccessors.getTypography().body()
                    )
                }
            }
            "boolean" -> {
                Text(
                    text = fieldDef.text,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = ThemeAccessors.getTextColors().primary(),
                    style = ThemeAccessors.getTypography().body()
                )
                // The Boolean chosen here is stored unchanged, and the same order of setAccepted
                // then onAccept is kept.
                twoOptionRadioButtons(
                    option1Text = { Text("すでに覚えた") },
                    option2Text = { Text("はじめて") },
                    selectedOption = accepted,
                    onOptionSelected = {
                        setAccepted(it)
                        onAccept()
                    }
                )
            }
        }

        // Whether the button is enabled depends only on isEnabled and not on accepted, so the
        // caller must gate submission itself.
        drawIconButton(
            buttonText = { Text(ui.strings.commercial.CommercialTexts.submit) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp),
            isLoading = isSubmitting,
            isEnabled = isEnabled,
            onClick = { onSubmit() }
        )
    }
}
