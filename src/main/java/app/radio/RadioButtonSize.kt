/*
 * Groups a radio button's minimum width and height, icon size, content padding and two text
 * styles. The fields are public, so callers read them directly rather than through state
 * accessors. equals, hashCode and toString are written by hand over all six fields, so instances
 * with the same values compare equal.
 */
package app.radio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Represents the style properties surrounding a radio button.
 */
class RadioButtonSize internal constructor(
  val minWidth: Dp,
  val minHeight: Dp,
  val iconSize: Dp,
  val contentPaddingValues: PaddingValues,
  val textStyle: TextStyle,
  val subTextStyle: TextStyle
) {

  /**
   * Equal only when all six fields match; the padding and the two text styles are compared with
   * their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RadioButtonSize) return false

    if (minWidth != other.minWidth) return false
    if (minHeight != other.minHeight) return false
    if (iconSize != other.iconSize) return false
    if (contentPaddingValues != other.contentPaddingValues) return false
    if (textStyle != other.textStyle) return false
    if (subTextStyle != other.subTextStyle) return false

    return true
  }

  /**
   * Uses the same six fields as equals, combined with the 31 multiplier, so equal sizes produce
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = minWidth.hashCode()
    result = 31 * result + minHeight.hashCode()
    result = 31 * result + iconSize.hashCode()
    result = 31 * result + contentPaddingValues.hashCode()
    result = 31 * result + textStyle.hashCode()
    result = 31 * result + subTextStyle.hashCode()
    return result
  }

  /**
   * Prints all six fields by name.
   */
  override fun toString(): String {
    return "RadioButtonSize(" +
            "minWidth=$minWidth, " +
            "minHeight=$minHeight, " +
            "iconSize=$iconSize, " +
            "contentPaddingValues=$contentPaddingValues, " +
            "textStyle=$textStyle, " +
            "subTextStyle=$subTextStyle" +
            ")"
  }
}
