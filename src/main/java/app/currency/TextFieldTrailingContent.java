/*
 * Keeps twenty-three arguments for TextFieldKt3.textFieldState and replays them, followed by the
 * Composer and changed value, each time invoke runs. It pairs with TextFieldLabelContent, which
 * calls TextFieldKt3.textField, but takes an S.m_2 state and adds readOnly, hasBorder, focusable,
 * prefixSlot and suffixSlot. The constructor only assigns, so fields, parameters and call
 * arguments must keep one order.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import E0.j1_2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the text field composable with the captured arguments.
public final class TextFieldTrailingContent implements Function2 {
    public final S.m_2 textFieldState;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    /**
     * Five booleans in two runs (enabled, singleLine, readOnly, then hasBorder, focusable); a slip
     * inside a run still compiles.
     */
    public final boolean readOnly;
    /**
     * maxLines sits eighth, before shape, while minLines comes twenty-first; the two limits are
     * not adjacent.
     */
    public final int maxLines;
    public final Q.B_2 shape;
    public final S.d_2 colors;
    public final I.m_2 interactionSource;
    public final androidx.compose.foundation.p_2 contentPadding;
    public final boolean hasBorder;
    public final boolean focusable;
    /**
     * textStyle holds TextFieldColors, paddingValues TextFieldTextStyles and labelSlot a j1_2; the
     * types decide where each goes.
     */
    public final TextFieldColors textStyle;
    public final TextFieldTextStyles paddingValues;
    public final j1_2 labelSlot;
    public final Function3 supportingSlot;
    /**
     * prefixSlot and suffixSlot are both Function2, so only their positions keep them apart.
     */
    public final Function2 prefixSlot;
    public final Function2 suffixSlot;
    public final int minLines;
    public final int changedFlags;
    /**
     * minLines, changedFlags and defaultFlags end the list as three ints the compiler cannot tell
     * apart; defaultFlags is passed just before the Composer.
     */
    public final int defaultFlags;

    /**
     * Assigns all twenty-three parameters unchanged, with no null checks or defaults.
     */
    public TextFieldTrailingContent(
            S.m_2 textFieldState,
            Function2 placeholder,
            Function2 leadingIcon,
            Modifier modifier,
            boolean enabled,
            boolean singleLine,
            boolean readOnly,
            int maxLines,
            Q.B_2 shape,
            S.d_2 colors,
            I.m_2 interactionSource,
            androidx.compose.foundation.p_2 contentPadding,
            boolean hasBorder,
            boolean focusable,
            TextFieldColors textFieldColors,
            TextFieldTextStyles textFieldTextStyles,
            j1_2 labelSlot,
            Function3 supportingSlot,
            Function2 prefixSlot,
            Function2 suffixSlot,
            int minLines,
            int changedFlags,
            int defaultFlags) {
        this.textFieldState = textFieldState;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.hasBorder = hasBorder;
        this.focusable = focusable;
        this.textStyle = textFieldColors;
        this.paddingValues = textFieldTextStyles;
        this.labelSlot = labelSlot;
        this.supportingSlot = supportingSlot;
        this.prefixSlot = prefixSlot;
        this.suffixSlot = suffixSlot;
        this.minLines = minLines;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        // Both casts throw ClassCastException on a wrong type; changed must be an Integer box, not
        // just any Number.
        return TextFieldKt3.textFieldState(
                this.textFieldState,
                this.placeholder,
                this.leadingIcon,
                this.modifier,
                this.enabled,
                this.singleLine,
                this.readOnly,
                this.maxLines,
                this.shape,
                this.colors,
                this.interactionSource,
                this.contentPadding,
                this.hasBorder,
                this.focusable,
                this.textStyle,
                this.paddingValues,
                this.labelSlot,
                this.supportingSlot,
                this.prefixSlot,
                this.suffixSlot,
                this.minLines,
                this.changedFlags,
                this.defaultFlags,
                (Composer) content,
                (Integer) changed
        );
    }
}
