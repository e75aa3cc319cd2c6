/*
 * Holds fixed composable lambdas in one object, so each is created once and reused: an error text,
 * the run button's label, and a findings sheet.
 */
package app.benchmark

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.draveZa.FindingsSource
import app.design.ThemeAccessors
import app.graphql.ResourceIds2

object ComposableSingletons {
  /**
   * Styled with localExtras.body1, unlike the button label, which uses typography.body1 in white.
   */
  val errorTextLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(ResourceIds2.errorText),
      style = ThemeAccessors.localExtras.body1
    )
  }

  /** The run section's button label, white on the primary button. */
  val messageTitleLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(ResourceIds2.messageTitleText),
      color = Color.White,
      style = ThemeAccessors.typography.body1
    )
  }

  /**
   * Shows FindingsSource.findings() with both nullable arguments set to null and callbacks that do
   * nothing, so taps on the sheet have no effect.
   */
  val dialogLambda: @Composable () -> Unit = {
    showFindingsSheet(
      Modifier,
      FindingsSource.findings(),
      null,
      null,
      { _, _ -> },
      { },
      { }
    )
  }
}
