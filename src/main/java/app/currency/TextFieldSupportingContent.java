/*
 * Carries twenty-two arguments for ExposedDropdownMenuKt.DropdownTextField and replays them, plus
 * the Composer and changed value, on every invoke. The object adds no behavior; correctness rests
 * on the field, constructor and call orders matching, and on each field holding the type its
 * position needs rather than what its name suggests.
 */
package app.currency;

import Bb.Function2;
import Bb.Function3;
import E0.j1_2;
import androidx.compose.ui.Modifier;
import k0.Composer;

// Re-invokes the text field composable with the captured arguments.
public final class TextFieldSupportingContent implements Function2 {
    public final TextFieldState textFieldState;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    /**
     * label is a Function3 in fourth position, right after leadingIcon, unlike the holders that
     * keep their slots near the end.
     */
    public final Function3 label;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    public final S.b_2 shape;
    /**
     * From here names drift from types: colors is Q.B_2, interactionSource S.d_2, contentPadding
     * I.m_2, paddingValues TextFieldColors, textStyle TextFieldTextStyles and labelSlot j1_2.
     */
    public final Q.B_2 colors;
    public final S.d_2 interactionSource;
    public final I.m_2 contentPadding;
    public final S.f_2 textStyleHolder;
    public final TextFieldColors paddingValues;
    public final TextFieldTextStyles textStyle;
    public final j1_2 labelSlot;
    public final Function3 prefixSlot;
    /**
     * readOnly is the seventeenth argument, between prefixSlot and supportingSlot, far from
     * enabled and singleLine.
     */
    public final boolean readOnly;
    public final Function3 supportingSlot;
    /**
     * trailingSlot is the only Function2 slot after supportingSlot.
     */
    public final Function2 trailingSlot;
    public final int minLines;
    public final int maxLines;
    /**
     * Fixed at construction; invoke's own changed value is passed separately as the last argument.
     */
    public final int changedFlags;

    /**
     * The parameter named state is stored as textFieldState; nothing is validated.
     */
    public TextFieldSupportingContent(
            TextFieldState state,
            Function2 placeholder,
            Function2 leadingIcon,
            Function3 label,
            Modifier modifier,
            boolean enabled,
            boolean singleLine,
            S.b_2 shape,
            Q.B_2 colors,
            S.d_2 interactionSource,
            I.m_2 contentPadding,
            S.f_2 textStyleHolder,
            TextFieldColors paddingValues,
            TextFieldTextStyles textStyle,
            j1_2 labelSlot,
            Function3 prefixSlot,
            boolean readOnly,
            Function3 supportingSlot,
            Function2 trailingSlot,
            int minLines,
            int maxLines,
            int changedFlags) {
        this.textFieldState = state;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.textStyleHolder = textStyleHolder;
        this.paddingValues = paddingValues;
        this.textStyle = textStyle;
        this.labelSlot = labelSlot;
        this.prefixSlot = prefixSlot;
        this.readOnly = readOnly;
        this.supportingSlot = supportingSlot;
        this.trailingSlot = trailingSlot;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts require a Composer and an Integer; other types throw ClassCastException before
        // DropdownTextField is called.
        return ExposedDropdownMenuKt.DropdownTextField(
                this.textFieldState,
                this.placeholder,
                this.leadingIcon,
                this.label,
                this.modifier,
                this.enabled,
                this.singleLine,
                this.shape,
                this.colors,
                this.interactionSource,
                this.contentPadding,
                this.textStyleHolder,
                this.paddingValues,
                this.textStyle,
                this.labelSlot,
                this.prefixSlot,
                this.readOnly,
                this.supportingSlot,
                this.trailingSlot,
                this.minLines,
                this.maxLines,
                this.changedFlags,
                (Composer) composer,
                (Integer) changed
        );
    }
}
