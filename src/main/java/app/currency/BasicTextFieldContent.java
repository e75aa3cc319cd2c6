/*
 * Captures twenty-three arguments once and replays them, in the same order, into
 * ComposableHostKt.hostContent each time invoke runs, appending the Composer and changed value
 * that invoke receives. Every field is final, so an instance replays the same values on every
 * call, and changing any argument means building a new instance.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import E0.j1_2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the text field composable with the captured arguments.
public final class BasicTextFieldContent
    implements Function2 {
  /**
   * Public and final, like every field here: callers can read them but cannot reassign them after
   * construction.
   */
  public final TextFieldState textFieldState;
  public final Function2 placeholder;
  public final Function2 leadingIcon;
  public final Modifier modifier;
  public final boolean enabled;
  public final boolean singleLine;
  public final boolean readOnly;
  public final S.b_2 shape;
  public final Q.B_2 keyboardOptions;
  public final S.d_2 keyboardActions;
  public final S.l_2 interactionSource;
  public final I.m_2 colorsHolder;
  public final S.f_2 textStyle;
  public final androidx.compose.foundation.p_2 trailingIconSlot;
  public final TextFieldColors colors;
  /**
   * Holds the TextFieldTextStyles argument, not padding; it reaches hostContent as the sixteenth
   * value.
   */
  public final TextFieldTextStyles paddingValues;
  public final j1_2 textStyleHolder;
  public final Function3 labelSlot;
  public final Function3 supportingSlot;
  public final Function2 prefixSlot;
  /**
   * minLines, maxLines and changedFlags are three adjacent ints, so a swapped order in the
   * constructor or the call still compiles; keep all three lists aligned.
   */
  public final int minLines;
  public final int maxLines;
  /**
   * Flags fixed at construction, distinct from the changed value invoke gets at call time; both
   * reach hostContent, this one third from last.
   */
  public final int changedFlags;

  /**
   * Stores each argument as given with no checks, so a null slot or state reaches hostContent
   * unchanged.
   */
  public BasicTextFieldContent(
      TextFieldState textFieldState,
      Function2 placeholder,
      Function2 leadingIcon,
      Modifier modifier,
      boolean enabled,
      boolean singleLine,
      boolean readOnly,
      S.b_2 shape,
      Q.B_2 keyboardOptions,
      S.d_2 keyboardActions,
      S.l_2 interactionSource,
      I.m_2 colorsHolder,
      S.f_2 textStyle,
      androidx.compose.foundation.p_2 trailingIconSlot,
      TextFieldColors textFieldColors,
      TextFieldTextStyles textFieldTextStyles,
      j1_2 textStyleHolder,
      Function3 labelSlot,
      Function3 supportingSlot,
      Function2 prefixSlot,
      int minLines,
      int maxLines,
      int changedFlags) {

    this.textFieldState = textFieldState;
    this.placeholder = placeholder;
    this.leadingIcon = leadingIcon;
    this.modifier = modifier;
    this.enabled = enabled;
    this.singleLine = singleLine;
    this.readOnly = readOnly;
    this.shape = shape;
    this.keyboardOptions = keyboardOptions;
    this.keyboardActions = keyboardActions;
    this.interactionSource = interactionSource;
    this.colorsHolder = colorsHolder;
    this.textStyle = textStyle;
    this.trailingIconSlot = trailingIconSlot;
    this.colors = textFieldColors;
    this.paddingValues = textFieldTextStyles;
    this.textStyleHolder = textStyleHolder;
    this.labelSlot = labelSlot;
    this.supportingSlot = supportingSlot;
    this.prefixSlot = prefixSlot;
    this.minLines = minLines;
    this.maxLines = maxLines;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object scope, Object changed) {
    // The second argument is cast to Integer, not Number, so any other numeric box throws
    // ClassCastException here; scope must likewise be a Composer.
    return ComposableHostKt.hostContent(
        this.textFieldState,
        this.placeholder,
        this.leadingIcon,
        this.modifier,
        this.enabled,
        this.singleLine,
        this.readOnly,
        this.shape,
        this.keyboardOptions,
        this.keyboardActions,
        this.interactionSource,
        this.colorsHolder,
        this.textStyle,
        this.trailingIconSlot,
        this.colors,
        this.paddingValues,
        this.textStyleHolder,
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
