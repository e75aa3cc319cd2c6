/*
 * Builds the info screen as two overloads. The short one stacks an animation, a heading and a
 * narrower centered body text. The full one puts that header above the loan's comparable category
 * cards and a full-width run button.
 */
package app.benchmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.ui.card.ComparableCategoryCard
import app.ui3.SnuiButtons
import app.graphql.ResourceIds2
import app.ui2.lottieLoader
import androidx.compose.ui.text.style.TextAlign

@Composable
fun infoScreen(modifier: Modifier = Modifier) {
  val headingStyle = ThemeAccessors.localRipple.headlineSmall
  val bodyStyle = ThemeAccessors.localRipple.bodyMedium

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    lottieLoader()

    val illustrationHeader = stringResource(ResourceIds2.illustrationHeader)
    Text(
      text = illustrationHeader,
      modifier = Modifier.padding(top = 24.dp),
      style = headingStyle
    )

    val illustrationGeneric = stringResource(ResourceIds2.illustrationGeneric)
    // The body is limited to three quarters of the width and centered, so it wraps as a narrower
    // block under the heading.
    Text(
      text = illustrationGeneric,
      modifier = Modifier
        .padding(top = 24.dp)
        .fillMaxWidth(0.75f),
      textAlign = TextAlign.Center,
      style = bodyStyle
    )
  }
}

/**
 * The info above the loan's comparable categories, each card showing the [provider]'s side (DU's
 * when none is selected) and skipped where that side is absent, then the run button.
 */
@Composable
fun infoScreen(
  modifier: Modifier = Modifier,
  comparables: List<AusComparablePair>?,
  provider: AusProvider?,
  runClicked: () -> Unit
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Calls the header overload with its default modifier, so the caller's modifier only reaches
    // the outer column.
    infoScreen()
    // A null list shows no cards, but the run button still appears.
    comparables?.forEach { pair ->
      val category = if (provider == AusProvider.LPA) pair.lpaComparable else pair.duComparable
      // Pairs missing the chosen side are skipped. For example, with provider null, a pair with
      // only an LPA comparable shows no card.
      if (category != null) {
        ComparableCategoryCard(Modifier.padding(top = 16.dp), provider, category)
      }
    }
    // The shared label lambda is reused on every recomposition, and taps go straight to
    // runClicked.
    SnuiButtons.drawIconButton(
      ComposableSingletons.messageTitleLambda,
      Modifier.fillMaxWidth().padding(top = 24.dp),
      onClick = runClicked
    )
  }
}
