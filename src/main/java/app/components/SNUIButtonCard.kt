package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * A card that is one button (the calculator's IllustrationButtonCard and TitleButtonCard): [content]
 * inside [contentPadding] on the card's surface, and [onClick] on a tap anywhere on it.
 */
@Composable
fun SNUIButtonCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = ThemeAccessors.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = ThemeAccessors.colors.surface),
    ) {
        Box(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}
