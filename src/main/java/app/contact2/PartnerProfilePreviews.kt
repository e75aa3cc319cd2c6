/*
 * Exposes each partner preview as a @Composable () -> Unit value, so a caller can pass labelOne
 * through labelFour or card as slot content. Each lambda only calls one object's Content().
 */
package app.contact2

import androidx.compose.runtime.Composable

object PartnerProfilePreviews {
    val labelOne: @Composable () -> Unit = {
        PartnerPreviewLabelOne.Content()
    }

    val labelTwo: @Composable () -> Unit = {
        PartnerPreviewLabelTwo.Content()
    }

    val labelThree: @Composable () -> Unit = {
        PartnerPreviewLabelThree.Content()
    }

    val labelFour: @Composable () -> Unit = {
        PartnerPreviewLabelFour.Content()
    }

    val card: @Composable () -> Unit = {
        PartnerPreviewCard.Content()
    }
}
