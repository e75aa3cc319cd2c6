package app.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.radio.RadioButtonGroup
import app.radio.RadioButtonKt
import liability.Liability
import liability.PropertyStatus

/**
 * The property status of a real-estate liability's property: one choice per [PropertyStatus]; a
 * pick hands [onLiabilityChange] the liability with its property's status replaced. With no
 * property yet there is nothing to set, so the choices do nothing.
 */
@Composable
fun PropertyStatusSelector(
    liabilityProvider: () -> Liability,
    onLiabilityChange: (Liability) -> Unit,
) {
    val selected = liabilityProvider().liabilityProperty?.propertyStatus
    RadioButtonGroup(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        subText = { Text(stringResource(R.string.liab_property_status)) },
    ) {
        PropertyStatus.values().forEach { status ->
            RadioButtonKt(
                text = { Text(stringResource(status.resId)) },
                selected = selected == status,
                onClick = {
                    val liability = liabilityProvider()
                    val property = liability.liabilityProperty ?: return@RadioButtonKt
                    onLiabilityChange(liability.copy(liabilityProperty = property.copy(propertyStatus = status)))
                },
            )
        }
    }
}
