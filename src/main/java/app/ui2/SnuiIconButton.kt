package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.IconType

/** An icon button showing the drawable of [type], tinted with the current content colour. */
@Composable
fun snuiIconButton(
    type: IconType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    snuiIconButton(resourceID = type.getResId(), onClick = onClick, modifier = modifier)
}

/** An icon button showing the drawable [resourceID], tinted with the current content colour. */
@Composable
fun snuiIconButton(
    @DrawableRes resourceID: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(resourceID), contentDescription = null)
    }
}
