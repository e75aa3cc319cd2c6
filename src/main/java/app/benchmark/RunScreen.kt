/*
 * Draws a screen with a top bar and three stacked card buttons, each handing its tap to a callback
 * supplied by the caller. Beyond the remembered scaffold state, it holds no state of its own, so
 * every reaction to a tap lives in the lambdas passed to runScreen.
 */
package app.benchmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.design.ColorTokens
import app.animation.SnuiScaffold as ScreenScaffold
import app.animation.rememberSnuiScaffoldState as rememberScreenScaffoldState
import app.ui.card.showSlotCardButton
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton

/**
 * The modifier parameter reaches only the outer scaffold; the inner column builds its own chain
 * from a fresh Modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun runScreen(
  modifier: Modifier = Modifier,
  backClicked: () -> Unit,
  runBrameTorClicked: () -> Unit,
  runDUClicked: () -> Unit,
  runLPAClicked: () -> Unit,
) {
  // The back button calls backClicked on every tap; this screen performs no navigation itself.
  ScreenScaffold(
    state = rememberScreenScaffoldState(),
    topBar = {
      SnuiTopAppBar(
        centerTitle = true,
        navigationIcon = { colors ->
          tertiaryButton(
            tint = colors,
            onClick = { backClicked() },
          )
        },
        title = {
          Text(text = stringResource(R.string.run))
        },
      )
    },
    modifier = modifier,
    content = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .background(ColorTokens.surfaceLight)
          .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Cards stack top to bottom in declaration order with 16dp gaps between them, and each
        // passes its callback straight through as onClick.
        showSlotCardButton(
          title = stringResource(R.string.run_dual_aus),
          subtitle = "Hasn't been run yet",
          onClick = runBrameTorClicked,
        )

        // The subtitle is a fixed literal rather than a value read from any stored result, so it
        // never changes after a tap.
        showSlotCardButton(
          title = stringResource(R.string.run_du),
          subtitle = "Hasn't been run yet",
          onClick = runDUClicked,
        )

        // This is the last card; like the other two, it uses the same fixed subtitle.
        showSlotCardButton(
          title = stringResource(R.string.run_lpa),
          subtitle = "Hasn't been run yet",
          onClick = runLPAClicked,
        )
      }
    },
  )
}
