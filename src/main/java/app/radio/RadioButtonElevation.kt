package app.radio

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * Represents the elevation used in a radio icon in different states.
 */
class RadioButtonElevation internal constructor(
  private val defaultElevation: Dp,
  private val hoveredElevation: Dp,
) {

  /**
   * Represents the elevation for a radio button, depending on [enabled],[selected] and [interactionSource].
   *
   * @param enabled whether the radio button is enabled or disabled
   */
  @Composable
  internal fun elevation(
    enabled: Boolean,
    selected: Boolean,
    interactionSource: InteractionSource
  ): State<Dp> {
    // Subscribing to the pressed state lets the elevation change while a press is in progress.
    val interactionState = interactionSource.collectIsPressedAsState()
    return rememberUpdatedState(
      if(selected || !enabled) {
        defaultElevation
      }else{
        // hoveredElevation is used only while an enabled, unselected button is pressed.
        if (interactionState.value) hoveredElevation else defaultElevation
      }
    )
  }

  /**
   * Equality covers both elevations and must match hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RadioButtonElevation) return false

    if (defaultElevation != other.defaultElevation) return false
    if (hoveredElevation != other.hoveredElevation) return false

    return true
  }

  override fun hashCode(): Int {
    var result = defaultElevation.hashCode()
    result = 31 * result + hoveredElevation.hashCode()
    return result
  }

  override fun toString(): String {
    return "RadioButtonElevation(" +
            "default=$defaultElevation, " +
            "hovered=$hoveredElevation" +
            ")"
  }
}
