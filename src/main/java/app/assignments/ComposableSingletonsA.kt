/*
 * Holds a single composable lambda that shows a text label from a string resource.
 */
package app.assignments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds2

internal object ComposableSingletonsA {
  val lambda: @Composable () -> Unit = {
    Text(stringResource(ResourceIds2.lc))
  }
}
