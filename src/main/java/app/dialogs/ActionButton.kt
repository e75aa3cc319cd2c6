package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.IllustrationWithContent
import app.design.ThemeAccessors
import app.ui3.SnuiButtons

/**
 * The retry view of a list that failed to load: the theme's network-error illustration with
 * ActionButtonContent's text, taking the height left over, and a full-width text button under it
 * that runs [onButtonClick].
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val content = ActionButtonContent
        IllustrationWithContent(
            ThemeAccessors.localLayout.networkError,
            Modifier.weight(1.0F),
            content.illustrationContent(),
        )
        SnuiButtons.drawTextButton(
            content.buttonContent(),
            Modifier.fillMaxWidth(),
            onClick = onButtonClick,
        )
    }
}
