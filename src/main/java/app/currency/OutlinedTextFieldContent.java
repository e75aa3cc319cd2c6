/*
 * Holds twenty arguments for CurrencyFieldsKt.currencyField and forwards them, followed by the
 * Composer and changed value, on each invoke. The object carries no logic of its own: the
 * constructor stores references in final fields and invoke passes them back out in declaration
 * order, so fields, constructor parameters and call arguments must stay aligned.
 */
package app.currency;

import Bb.Function2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the two-state text field composable with the captured arguments.
public final class OutlinedTextFieldContent implements Function2 {
    /**
     * valueState and textFieldState share one type, so swapping them compiles silently; valueState
     * goes first to currencyField.
     */
    public final TextFieldState valueState;
    public final TextFieldState textFieldState;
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
    /**
     * interactionSource and contentPadding are both I.m_2, another pair whose order only their
     * positions in the call protect.
     */
    public final I.m_2 contentPadding;
    /**
     * Named textStyle but holds the TextFieldColors argument; paddingValues likewise holds the
     * TextFieldTextStyles one.
     */
    public final TextFieldColors textStyle;
    public final TextFieldTextStyles paddingValues;
    public final Function2 labelSlot;
    public final Function2 supportingSlot;
    public final int minLines;
    public final int maxLines;
    /**
     * Fixed at construction and passed just before the Composer; not the same as the changed value
     * invoke receives.
     */
    public final int changedFlags;

    /**
     * No argument is checked or defaulted here.
     */
    public OutlinedTextFieldContent(
            TextFieldState valueState,
            TextFieldState textFieldState,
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
            TextFieldColors textFieldColors,
            TextFieldTextStyles textFieldTextStyles,
            Function2 labelSlot,
            Function2 supportingSlot,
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
        this.textStyle = textFieldColors;
        this.paddingValues = textFieldTextStyles;
        this.labelSlot = labelSlot;
        this.supportingSlot = supportingSlot;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object scope, Object changed) {
        // changed must be an Integer box; a Long or other Number fails the cast with
        // ClassCastException.
        return CurrencyFieldsKt.currencyField(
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
                this.textStyle,
                this.paddingValues,
                this.labelSlot,
                this.supportingSlot,
                this.minLines,
                this.maxLines,
                this.changedFlags,
                (Composer) scope,
                (Integer) changed
        );
    }
}
