package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.tertiaryButton
import resources.R

/**
 * The link button under a liability that has no property address yet; a tap runs [onClick]
 * (the liabilities list opens the address list for that liability).
 */
@Composable
fun AssignAddressButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    tertiaryButton(
        content = { Text(text = stringResource(R.string.liability_assign_address)) },
        modifier = modifier,
        onClick = onClick,
    )
}
