/*
 * Holds menu content so it can be run with a given ColumnScope as its receiver.
 */
package app.currency

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class DropdownMenuScopeContent(
  private val content: @Composable ColumnScope.() -> Unit,
) {
  @Composable
  fun Content(scope: ColumnScope) {
    scope.content()
  }
}
