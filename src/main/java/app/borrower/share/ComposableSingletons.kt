/*
 * Keeps composable lambdas as properties of a singleton object. The text lambdas look up a string
 * resource and render it. The style lambdas take a Color and draw an EnumIconWithLabel sized from
 * ThemeAccessors.localSizes. The last lambda shows the share screen with a sample state and empty
 * callbacks.
 */
package app.borrower.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.res.ShareAppResourceId
import app.ui.alpha.AlphaDefaults
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import d0.Text

/**
 * Each property is set once, when the object is first accessed, so every caller gets the same
 * lambda instance.
 */
internal object ComposableSingletons {
    /**
     * Calls Text through Y, unlike the other text lambdas.
     */
    val primaryText: @Composable () -> Unit = {
        Y.Text(stringResource(ShareAppResourceId.primaryText))
    }
    val captionText: @Composable () -> Unit = {
        Text(
            stringResource(ShareAppResourceId.captionText)
        )
    }
    /**
     * The caller passes the Color as the lambda parameter, and the size is read from the theme at
     * composition time.
     */
    val primaryTextStyle: @Composable (Color) -> Unit = {
        EnumIconWithLabel(
            size = ThemeAccessors.localSizes.primarySize(),
            color = it
        )
    }
    val labelText: @Composable () -> Unit = {
        Text(
            stringResource(ShareAppResourceId.labelText)
        )
    }
    val secondaryTextStyle: @Composable (Color) -> Unit = {
        EnumIconWithLabel(
            size = ThemeAccessors.localSizes.secondarySize(),
            color = it
        )
    }
    val iconText: @Composable () -> Unit = {
        Text(
            stringResource(ShareAppResourceId.iconText)
        )
    }
    /**
     * This is the only style lambda that also passes an alpha, taken from AlphaDefaults each time
     * it composes.
     */
    val bodyTextStyle: @Composable (Color) -> Unit = {
        EnumIconWithLabel(
            size = ThemeAccessors.localSizes.bodySize(),
            color = it,
            alpha = AlphaDefaults.alpha().value()
        )
    }
    /**
     * Renders the same string resource as primaryText.
     */
    val hintText: @Composable () -> Unit = {
        Text(
            stringResource(ShareAppResourceId.primaryText)
        )
    }
    val actionText: @Composable () -> Unit = {
        Text(
            stringResource(ShareAppResourceId.actionText)
        )
    }

    // Share screen with a sample link and no-op callbacks.
    val sampleAction : @Composable () -> Unit = {
        showShareScreen(
            state = BorrowerShareFlowScreenState(
                shareLink = "https://app.example/dr/c/qt/asdf"
            ),
            onClickBack = {},
            onNavigate = {_,_,_ ->},
            onUpdateState = {_,_,_ -> },
            onShareClick = {},
            onCopyClick = {},
            onSmsClick ={},
            onShowShare = {}
        )
    }
}
