/*
 * Keeps nineteen arguments for TextFieldKt3.textField and replays them on each invoke, with the
 * Composer and changed value appended. Like TextFieldTrailingContent, it places maxLines early and
 * minLines near the end, so the two limits are not adjacent; code copied from a sibling holder
 * must not assume their order.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import E0.j1_2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the text field composable with the captured arguments.
public final class TextFieldLabelContent implements Function2 {
    public final TextFieldState textFieldState;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    /**
     * maxLines is the seventh argument, before shape; minLines is the seventeenth, after
     * supportingSlot.
     */
    public final int maxLines;
    public final Q.B_2 shape;
    public final S.d_2 colors;
    public final I.m_2 interactionSource;
    public final androidx.compose.foundation.p_2 contentPadding;
    /**
     * textStyleHolder holds the TextFieldColors argument and textStyle a j1_2; go by the types,
     * not the names, when wiring a new caller.
     */
    public final TextFieldColors textStyleHolder;
    public final TextFieldTextStyles paddingValues;
    public final j1_2 textStyle;
    /**
     * labelSlot is a Function3 while supportingSlot is a Function2, so the two cannot be swapped
     * by accident.
     */
    public final Function3 labelSlot;
    public final Function2 supportingSlot;
    public final int minLines;
    public final int changedFlags;
    /**
     * Stored beside changedFlags and passed after it; both are fixed here, unlike invoke's changed
     * value.
     */
    public final int defaultFlags;

    /**
     * Assigns without validation; null slots pass through to textField.
     */
    public TextFieldLabelContent(
            TextFieldState textFieldState,
            Function2 placeholder,
            Function2 leadingIcon,
            Modifier modifier,
            boolean enabled,
            boolean singleLine,
            int maxLines,
            Q.B_2 shape,
            S.d_2 colors,
            I.m_2 interactionSource,
            androidx.compose.foundation.p_2 contentPadding,
            TextFieldColors textFieldColors,
            TextFieldTextStyles textFieldTextStyles,
            j1_2 textStyle,
            Function3 labelSlot,
            Function2 supportingSlot,
            int minLines,
            int changedFlags,
            int defaultFlags) {
        this.textFieldState = textFieldState;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.textStyleHolder = textFieldColors;
        this.paddingValues = textFieldTextStyles;
        this.textStyle = textStyle;
        this.labelSlot = labelSlot;
        this.supportingSlot = supportingSlot;
        this.minLines = minLines;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        // The Integer cast throws ClassCastException for any other Number; content must be a
        // Composer.
        return TextFieldKt3.textField(
                this.textFieldState,
                this.placeholder,
                this.leadingIcon,
                this.modifier,
                this.enabled,
                this.singleLine,
                this.maxLines,
                this.shape,
                this.colors,
                this.interactionSource,
                this.contentPadding,
                this.textStyleHolder,
                this.paddingValues,
                this.textStyle,
                this.labelSlot,
                this.supportingSlot,
                this.minLines,
                this.changedFlags,
                this.defaultFlags,
                (Composer) content,
                (Integer) changed
        );
    }
}
