package app.assignments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.ColorTokens

internal object ComposableSingletonsB {
  /**
   * Both sections pass callbacks that do nothing, so taps on their edit button are ignored here.
   */
  val lambda: @Composable () -> Unit = {
    Column(
      modifier = Modifier.background(ColorTokens.backgroundColor())
    ) {
      assignmentFilterSection(
        5,
        onEditAssignmentsClick = { },
      )

      assignmentFilterSection(
        0,
        onEditAssignmentsClick = {},
      )

    }
  }
}
