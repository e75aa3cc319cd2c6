package app.contact2

import androidx.compose.runtime.Composable

/**
 * Each preview is held as a composable lambda, so it can be handed to a host and rendered later
 * rather than invoked here.
 */
object ProfilePreviews {
    val labelOne: @Composable () -> Unit = {
        ProfilePreviewLabelOne.Content()
    }

    val labelTwo: @Composable () -> Unit = {
        ProfilePreviewLabelTwo.Content()
    }

    val labelThree: @Composable () -> Unit = {
        ProfilePreviewLabelThree.Content()
    }

    val labelFour: @Composable () -> Unit = {
        ProfilePreviewLabelFour.Content()
    }

    val card: @Composable () -> Unit = {
        ProfilePreviewCard.Content()
    }
}
