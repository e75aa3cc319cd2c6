/*
 * Renders an editor for a Liability as a padded column holding a property-status radio row, a
 * subject-property checkbox, a lien-position radio row and a taxes-included checkbox. The
 * composable keeps no state of its own. Each control reads the current value through
 * liabilityProvider and reports an edit by passing a modified copy to updateSelected, so the
 * caller must feed that copy back for the screen to change.
 */
package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.radio.radioButton
import app.radio.radioButtonRow
import liability.Liability
import liability.LienPosition
import liability.PropertyStatus

@Composable
fun LiabilityPicker(
    liabilityProvider: () -> Liability,
    updateSelected: (Liability) -> Unit,
) {
    // Captured once so the radio labels, built inside nested lambdas, can resolve enum string ids
    // with getString.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(ResourceIds2.propertyStatusTitle),
            modifier = Modifier.padding(vertical = 16.dp),
            style = ThemeAccessors.localExtras.subtitle1,
        )

        // Holds one radio per PropertyStatus value, in declaration order, matched by identity
        // against the nested status. When liabilityProperty is null, no radio shows as selected,
        // and a click sends a copy whose liabilityProperty is still null, because the safe-call
        // copy yields null.
        radioButtonRow(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                PropertyStatus.values().forEach { propertyStatus ->
                    radioButton(
                        label = { Text(text = context.getString(propertyStatus.resId)) },
                        selected = (propertyStatus === liabilityProvider().liabilityProperty?.propertyStatus),
                        onClick = {
                            updateSelected(
                                liabilityProvider()
                                    .copy(
                                        liabilityProperty = liabilityProvider().liabilityProperty?.copy(
                                            propertyStatus = propertyStatus
                                        )
                                    )
                            )
                        }
                    )
                }
            }
        )


        // Read from the nested property, so this is null when liabilityProperty is null.
        val optionalFlag = liabilityProvider().liabilityProperty?.subjectProperty
        LabeledCheckbox(
            label = stringResource(ResourceIds2.subjectPropertyLabel),
            checked = (optionalFlag),
            onCheckedChange = { updateOptionalFlag(updateSelected, liabilityProvider, it) }
        )

        Text(
            text = stringResource(ResourceIds2.lienPositionTitle),
            modifier = Modifier.padding(vertical = 16.dp),
            style = ThemeAccessors.localExtras.subtitle1,
        )

        // Follows the same pattern as the status row, but lienPosition sits directly on Liability,
        // so every click replaces it.
        radioButtonRow(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                LienPosition.values().forEach { lienPosition ->
                    radioButton(
                        label = { Text(text = context.getString(lienPosition.resId)) },
                        selected = (lienPosition === liabilityProvider().lienPosition),
                        onClick = { updateSelected(liabilityProvider().copy(lienPosition = lienPosition)) },
                    )
                }
            }
        )

        val includedFlag = liabilityProvider().taxesIncluded
        LabeledCheckbox(
            label = stringResource(ResourceIds2.taxesIncludedLabel),
            checked = (includedFlag),
            onCheckedChange = { updateEnabledFlag(updateSelected, liabilityProvider, it) }
        )
    }
}

/**
 * The provider is called at click time, so the copy starts from the latest Liability rather than
 * one read during composition. As in the status row, a null liabilityProperty stays null.
 */
private fun updateOptionalFlag(
    updateSelected: (Liability) -> Unit,
    liabilityProvider: () -> Liability,
    checked: Boolean,
) = updateSelected(
    liabilityProvider().copy(liabilityProperty = liabilityProvider().liabilityProperty?.copy(subjectProperty = checked))
)

/**
 * Because taxesIncluded lives on Liability itself, this update has no null case.
 */
private fun updateEnabledFlag(
    updateSelected: (Liability) -> Unit,
    liabilityProvider: () -> Liability,
    checked: Boolean,
) = updateSelected(liabilityProvider().copy(taxesIncluded = checked))
