/*
 * Draws a full-screen loading view: a box filled with the theme's background color, with a 56 dp
 * Lottie animation from a bundled asset centered inside it. ProgressScreen shows the same view
 * wrapped in Content.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.Content
import app.design.ThemeAccessors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingScreen() {
    val backgroundColor = ThemeAccessors.colors.background

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The delegated composition is null until the asset has been read and parsed, and
        // LottieAnimation draws nothing while it is null.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("snui_loading.json"))

        // Int.MAX_VALUE iterations make the animation loop for as long as the screen is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(56.dp),
            iterations = Int.MAX_VALUE
        )
    }
}

@Composable
fun ProgressScreen() {
    Content {
        LoadingScreen()
    }
}
