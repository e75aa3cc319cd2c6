/*
 * Captures twenty-two arguments for CurrencyFieldsKt.renderFields and replays them on each invoke,
 * followed by the Composer and changed value. It differs from OutlinedTextFieldContent in taking
 * S.m_2 states, a hasBorder flag and a prefixSlot, and in calling renderFields instead of
 * currencyField. Fields, constructor parameters and call arguments share one order that must stay
 * aligned.
 */
package app.currency;

import Bb.Function2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the two-state text field composable with the captured arguments.
public final class OutlinedTextFieldSecondaryContent
    implements Function2 {
  /**
   * Both states are S.m_2, so their order is checked only by position.
   */
  public final S.m_2 valueState;
  public final S.m_2 textFieldState;
  public final Function2 placeholder;
  public final Function2 leadingIcon;
  public final Function2 trailingIcon;
  public final Modifier modifier;
  public final boolean enabled;
  public final boolean singleLine;
  public final boolean readOnly;
  public final Q.B_2 shape;
  public final S.d_2 colors;
  public final I.m_2 interactionSource;
  public final I.m_2 contentPadding;
  /**
   * hasBorder sits between contentPadding and the colors holder; like enabled, singleLine and
   * readOnly it is an unlabeled boolean, so a misplaced value still compiles.
   */
  public final boolean hasBorder;
  /**
   * Despite their names, textStyle holds TextFieldColors and paddingValues holds
   * TextFieldTextStyles.
   */
  public final TextFieldColors textStyle;
  public final TextFieldTextStyles paddingValues;
  public final Function2 labelSlot;
  public final Function2 supportingSlot;
  public final Function2 prefixSlot;
  public final int minLines;
  public final int maxLines;
  /**
   * Construction-time flags, separate from invoke's changed argument; both reach renderFields,
   * this one just before the Composer.
   */
  public final int changedFlags;

  public OutlinedTextFieldSecondaryContent(
      S.m_2 valueState,
      S.m_2 textFieldState,
      Function2 placeholder,
      Function2 leadingIcon,
      Function2 trailingIcon,
      Modifier modifier,
      boolean enabled,
      boolean singleLine,
      boolean readOnly,
      Q.B_2 shape,
      S.d_2 colors,
      I.m_2 interactionSource,
      I.m_2 contentPadding,
      boolean hasBorder,
      TextFieldColors textFieldColors,
      TextFieldTextStyles textFieldTextStyles,
      Function2 labelSlot,
      Function2 supportingSlot,
      Function2 prefixSlot,
      int minLines,
      int maxLines,
      int changedFlags) {

    this.valueState = valueState;
    this.textFieldState = textFieldState;
    this.placeholder = placeholder;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.modifier = modifier;
    this.enabled = enabled;
    this.singleLine = singleLine;
    this.readOnly = readOnly;
    this.shape = shape;
    this.colors = colors;
    this.interactionSource = interactionSource;
    this.contentPadding = contentPadding;
    this.hasBorder = hasBorder;
    this.textStyle = textFieldColors;
    this.paddingValues = textFieldTextStyles;
    this.labelSlot = labelSlot;
    this.supportingSlot = supportingSlot;
    this.prefixSlot = prefixSlot;
    this.minLines = minLines;
    this.maxLines = maxLines;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object scope, Object changed) {
    // The casts require a Composer and an Integer; any other types throw ClassCastException before
    // renderFields runs.
    return CurrencyFieldsKt.renderFields(
        this.valueState,
        this.textFieldState,
        this.placeholder,
        this.leadingIcon,
        this.trailingIcon,
        this.modifier,
        this.enabled,
        this.singleLine,
        this.readOnly,
        this.shape,
        this.colors,
        this.interactionSource,
        this.contentPadding,
        this.hasBorder,
        this.textStyle,
        this.paddingValues,
        this.labelSlot,
        this.supportingSlot,
        this.prefixSlot,
        this.minLines,
        this.maxLines,
        this.changedFlags,
        (Composer) scope,
        (Integer) changed
    );
  }
}
