package app.contacts.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** Draws an equal-housing or licence logo ([EhLogo]) from its [imageUrl], described by [description]. */
@Composable
fun EhLogo(
    imageUrl: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(model = imageUrl, contentDescription = description, modifier = modifier)
}
