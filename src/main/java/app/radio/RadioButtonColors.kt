/*
 * Maps a radio button's enabled, selected, error and pressed states to colors chosen from fourteen
 * stored values. Each composable accessor picks one color and wraps it in rememberUpdatedState, so
 * callers hold a State whose value follows the latest inputs on recomposition. The disabled color
 * comes first for the mark, background, content and sub-text. The border follows a longer priority
 * chain that also reads the press state of an InteractionSource. equals, hashCode and toString
 * cover every stored color, so two instances built from the same colors compare and hash alike.
 */
package app.radio

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used in a radio icon in different states.
 */
class RadioButtonColors internal constructor(
  private val selectedColor: Color,
  private val selectedBorderColor: Color,
  private val selectedBackgroundColor: Color,
  private val contentColor: Color,
  private val subTextColor: Color,
  private val unselectedColor: Color,
  private val unselectedBorderColor: Color,
  private val unselectedBackgroundColor: Color,
  private val disabledColor: Color,
  private val disabledBorderColor: Color,
  private val disabledBackgroundColor: Color,
  private val disabledContentColor: Color,
  private val disabledSubTextColor: Color,
  private val errorBorderColor: Color,
) {

  /**
   * Represents the color used for the icon mark, depending on [enabled] and [selected].
   *
   * @param enabled whether the radio button is enabled or disabled
   * @param selected whether the radio button is selected or not
   */
  @Composable
  internal fun color(enabled: Boolean, selected: Boolean): State<Color> = rememberUpdatedState(
    if (!enabled) disabledColor else if (selected) selectedColor else unselectedColor
  )

  /**
   * Resolves the border color in priority order: disabled and unselected, then disabled and
   * selected, then error, then unselected and not pressed, with the selected border as the
   * fallback. A disabled button never shows the error border, and an enabled unselected button
   * takes the selected border while pressed.
   */
  @Composable
  internal fun borderColor(
    enabled: Boolean,
    selected: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource
  ): State<Color> {
    // Subscribes to press interactions; reading its value below makes this composable recompose
    // when a press starts or ends. It is called on every pass so the composable call order stays
    // stable.
    val interactionState = interactionSource.collectIsPressedAsState()
    // Example: enabled=true, selected=false, isError=false, pressed=true skips the first four
    // branches and yields selectedBorderColor. With isError=true it yields errorBorderColor
    // whether pressed or not.
    return rememberUpdatedState(
      if (!enabled && !selected)
        disabledBorderColor
      else if(!enabled && selected)
        selectedBorderColor
      else if(isError)
        errorBorderColor
      else if(!selected && !interactionState.value)
        unselectedBorderColor
      else
        selectedBorderColor
    )
  }

  /**
   * Picks the background from enabled and selected only; error and press state do not change it,
   * and disabled wins over selection.
   */
  @Composable
  internal fun backgroundColor(
    enabled: Boolean,
    selected: Boolean
  ): State<Color> = rememberUpdatedState(
    if(!enabled)
      disabledBackgroundColor
    else if (selected)
      selectedBackgroundColor
    else
      unselectedBackgroundColor
  )

  /**
   * Selection does not affect this color; only enabled switches between the two content colors.
   */
  @Composable
  internal fun contentColor(
    enabled: Boolean,
  ): State<Color> = rememberUpdatedState(
    if(!enabled)
      disabledContentColor
    else
      contentColor
  )

  /**
   * Like contentColor, only enabled decides the sub-text color; selection is ignored.
   */
  @Composable
  internal fun subTextColor(
    enabled: Boolean,
  ): State<Color> = rememberUpdatedState(
    if(!enabled)
      disabledSubTextColor
    else
      subTextColor
  )

  /**
   * Identical references short-circuit to true; otherwise every one of the fourteen colors must
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RadioButtonColors) return false

    if (selectedColor != other.selectedColor) return false
    if (selectedBorderColor != other.selectedBorderColor) return false
    if (selectedBackgroundColor != other.selectedBackgroundColor) return false
    if (contentColor != other.contentColor) return false
    if (subTextColor != other.subTextColor) return false
    if (unselectedColor != other.unselectedColor) return false
    if (unselectedBorderColor != other.unselectedBorderColor) return false
    if (unselectedBackgroundColor != other.unselectedBackgroundColor) return false
    if (disabledColor != other.disabledColor) return false
    if (disabledBorderColor != other.disabledBorderColor) return false
    if (disabledBackgroundColor != other.disabledBackgroundColor) return false
    if (disabledContentColor != other.disabledContentColor) return false
    if (disabledSubTextColor != other.disabledSubTextColor) return false
    if (errorBorderColor != other.errorBorderColor) return false

    return true
  }

  /**
   * Combines the same fields as equals with the 31 multiplier, so instances that are equal also
   * hash equal.
   */
  override fun hashCode(): Int {
    var result = selectedColor.hashCode()
    result = 31 * result + selectedBorderColor.hashCode()
    result = 31 * result + selectedBackgroundColor.hashCode()
    result = 31 * result + contentColor.hashCode()
    result = 31 * result + subTextColor.hashCode()
    result = 31 * result + unselectedColor.hashCode()
    result = 31 * result + unselectedBorderColor.hashCode()
    result = 31 * result + unselectedBackgroundColor.hashCode()
    result = 31 * result + disabledColor.hashCode()
    result = 31 * result + disabledBorderColor.hashCode()
    result = 31 * result + disabledBackgroundColor.hashCode()
    result = 31 * result + disabledContentColor.hashCode()
    result = 31 * result + disabledSubTextColor.hashCode()
    result = 31 * result + errorBorderColor.hashCode()
    return result
  }

  /**
   * Lists every stored color by field name.
   */
  override fun toString(): String {
    return "RadioButtonColors(" +
      "selectedColor=$selectedColor, " +
      "selectedBorderColor=$selectedBorderColor, " +
      "selectedBackgroundColor=$selectedBackgroundColor, " +
      "contentColor=$contentColor, " +
      "subTextColor=$subTextColor, " +
      "unselectedColor=$unselectedColor, " +
      "unselectedBorderColor=$unselectedBorderColor, " +
      "unselectedBackgroundColor=$unselectedBackgroundColor, " +
      "disabledColor=$disabledColor, " +
      "disabledBorderColor=$disabledBorderColor, " +
      "disabledBackgroundColor=$disabledBackgroundColor, " +
      "disabledContentColor=$disabledContentColor, " +
      "disabledSubTextColor=$disabledSubTextColor, " +
      "errorBorderColor=$errorBorderColor" +
      ")"
  }
}
