/*
 * Bundles twenty-six arguments for ComposableHostKt.hostLayout and hands them back, followed by
 * the Composer and changed value, each time invoke runs. It is the widest of these replay holders,
 * adding visualTransformed, a suffixSlot and a defaultFlags word beside changedFlags. The
 * constructor only assigns and invoke only reads, so field order, parameter order and call order
 * form one contract that every edit must keep.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import E0.j1_2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the text field composable with the captured arguments.
public final class TextFieldContent implements Function2 {

    /**
     * An S.m_2 state here, where BasicTextFieldContent holds a TextFieldState; hostLayout receives
     * it first.
     */
    public final S.m_2 textFieldState;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    public final S.b_2 shape;
    public final Q.B_2 keyboardOptions;
    public final S.d_2 keyboardActions;
    public final S.l_2 interactionSource;
    public final I.m_2 colorsHolder;
    public final S.f_2 textStyle;
    public final androidx.compose.foundation.p_2 trailingIconSlot;
    /**
     * readOnly and visualTransformed come after trailingIconSlot, not beside enabled and
     * singleLine; with four booleans spread over the list, a slip between them still compiles.
     */
    public final boolean readOnly;
    public final boolean visualTransformed;
    /**
     * colors holds TextFieldColors and paddingValues holds TextFieldTextStyles, as in
     * BasicTextFieldContent.
     */
    public final TextFieldColors colors;
    public final TextFieldTextStyles paddingValues;
    public final j1_2 textStyleHolder;
    public final Function3 labelSlot;
    public final Function3 supportingSlot;
    public final Function2 prefixSlot;
    public final Function2 suffixSlot;
    /**
     * The last four fields are all ints (minLines, maxLines, changedFlags, defaultFlags); keep
     * their order identical in all three lists, since the compiler cannot tell them apart.
     */
    public final int minLines;
    public final int maxLines;
    public final int changedFlags;
    /**
     * A second flag word stored at construction, passed to hostLayout just after changedFlags and
     * before the Composer.
     */
    public final int defaultFlags;

    /**
     * Assigns every parameter to its field unchanged, with no checks or defaults.
     */
    public TextFieldContent(
        S.m_2 textFieldState,
        Function2 placeholder,
        Function2 leadingIcon,
        Modifier modifier,
        boolean enabled,
        boolean singleLine,
        S.b_2 shape,
        Q.B_2 keyboardOptions,
        S.d_2 keyboardActions,
        S.l_2 interactionSource,
        I.m_2 colorsHolder,
        S.f_2 textStyle,
        androidx.compose.foundation.p_2 trailingIconSlot,
        boolean readOnly,
        boolean visualTransformed,
        TextFieldColors textFieldColors,
        TextFieldTextStyles textFieldTextStyles,
        j1_2 textStyleHolder,
        Function3 labelSlot,
        Function3 supportingSlot,
        Function2 prefixSlot,
        Function2 suffixSlot,
        int minLines,
        int maxLines,
        int changedFlags,
        int defaultFlags
    ) {
        this.textFieldState = textFieldState;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.shape = shape;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.colorsHolder = colorsHolder;
        this.textStyle = textStyle;
        this.trailingIconSlot = trailingIconSlot;
        this.readOnly = readOnly;
        this.visualTransformed = visualTransformed;
        this.colors = textFieldColors;
        this.paddingValues = textFieldTextStyles;
        this.textStyleHolder = textStyleHolder;
        this.labelSlot = labelSlot;
        this.supportingSlot = supportingSlot;
        this.prefixSlot = prefixSlot;
        this.suffixSlot = suffixSlot;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object scope, Object changed) {
        // Twenty-eight arguments in total; the Integer cast rejects any other Number with
        // ClassCastException.
        return ComposableHostKt.hostLayout(
            this.textFieldState,
            this.placeholder,
            this.leadingIcon,
            this.modifier,
            this.enabled,
            this.singleLine,
            this.shape,
            this.keyboardOptions,
            this.keyboardActions,
            this.interactionSource,
            this.colorsHolder,
            this.textStyle,
            this.trailingIconSlot,
            this.readOnly,
            this.visualTransformed,
            this.colors,
            this.paddingValues,
            this.textStyleHolder,
            this.labelSlot,
            this.supportingSlot,
            this.prefixSlot,
            this.suffixSlot,
            this.minLines,
            this.maxLines,
            this.changedFlags,
            this.defaultFlags,
            (Composer) scope,
            (Integer) changed
        );
    }
}
