/*
 * Shows a provider status screen: a looping loading animation or an empty-box icon, then a title
 * and a centered subtitle, and, only when an error message is given, a full-width button labelled
 * with that message. ProviderStatusScreen passes its arguments straight to the private
 * StatusContent layout. It supplies the button action, which asks AusViewModel to select the
 * provider found at the current attempt count.
 */
package app.aus.findings

import app.common.theme.DrawableIds
import app.design.getTypographyPrimary
import app.ui3.SnuiButtons
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralmetia.aus.controllers.AusViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Stateless layout: it reads nothing from the view model, and the click action comes only from the
 * caller.
 */
@Composable
private fun StatusContent(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    errorMessage: String? = null,
    loading: Boolean = false,
    runProviderButtonClicked: () -> Unit,
) {
    Column(
        modifier =
            modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With an error, this spacer and the one before the button share the leftover height
        // equally, so the icon and text sit centered and the button sits at the bottom; without an
        // error, everything stacks from the top.
        if (errorMessage != null) {
            Spacer(modifier = Modifier.weight(1f))
        }

        if (loading) {
            // The composition is read from an asset file and may be null until it has loaded.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("snui_loading.json"))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(106.dp),
                iterations = Int.MAX_VALUE,
            )
            // Only the loading branch adds this gap below the graphic; the icon branch puts the
            // title directly under the image.
            Spacer(modifier = Modifier.height(54.dp))
        } else {
            Image(
                imageVector = ImageVector.vectorResource(id = DrawableIds.emptyBoxError),
                contentDescription = "Empty Box Error Icon",
            )
        }
        Text(title, style = getTypographyPrimary().h6)
        Text(
            subTitle,
            modifier = Modifier.padding(top = 14.dp),
            textAlign = TextAlign.Center,
            style = getTypographyPrimary().body1,
        )

        if (errorMessage != null) {
            Spacer(modifier = Modifier.weight(1f))
            // The error text itself is the button label, so a null message means no button and no
            // way to trigger the action.
            SnuiButtons.drawIconButton(
                onClick = runProviderButtonClicked,
                content = { Text(errorMessage) },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun ProviderStatusScreen(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    errorMessage: String? = null,
    loading: Boolean = false,
    viewModel: AusViewModel = viewModel(),
) {
    // The lambda reads attemptCount.value when tapped, not when composed, so it uses the attempt
    // index current at click time.
    StatusContent(
        modifier = modifier,
        title = title,
        subTitle = subTitle,
        errorMessage = errorMessage,
        loading = loading,
        runProviderButtonClicked = { viewModel.selectProvider(viewModel.providerStatesView[viewModel.attemptCount.value].provider) },
    )
}
