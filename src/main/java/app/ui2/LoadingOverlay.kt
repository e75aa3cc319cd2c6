/*
 * Shows a modal loading dialog on the theme's background colour. It holds a looping Lottie
 * animation from the app's assets, centred, with an optional caption beneath it.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.design.ThemeAccessors

@Composable
fun loadingDialog(
  info: String = "Loading...",
  modifier: Modifier = Modifier
) {
  // The dialog ignores dismiss requests
  Dialog(
    onDismissRequest = {},
  ) {
    // The column aligns its children to the start, so the caption sits left-aligned and only the
    // loader is centred, through its own align modifier.
    Column(
      modifier = modifier.background(ThemeAccessors.localColorScheme.background)
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      lottieLoader(modifier = Modifier.align(Alignment.CenterHorizontally))
      // A blank or empty info string drops the caption and leaves only the animation.
      if (info.isNotBlank()) {
        Text(text = info, style = ThemeAccessors.localExtras.caption,
          modifier = Modifier.padding(top = 6.dp))
      }
    }
  }
}

@Composable
fun lottieLoader(modifier: Modifier = Modifier) {
  // The composition is loaded from the asset asynchronously and kept across recompositions. It
  // stays null until loading finishes.
  val composition by rememberLottieComposition(
    LottieCompositionSpec.Asset("snui_loading.json"),
  )
  lottieAnimation@ LottieAnimation(
    composition = composition,
    modifier = modifier.size(56.dp),
    iterations = LottieConstants.IterateForever
  )
}
